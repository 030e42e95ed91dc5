package hu.dalvivan.logbordonlinepda;

/**
 * A generated class to hold constant values for all BR constants.
 */
public class BR {
  /**
   * The only constant in this class; its value is 0.
   */
  public static final int _all = 0;
}
