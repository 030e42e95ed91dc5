package hu.dalvivan.logbordonlinepda;

/**
 * A generated class to help trigger data binding generation in modules that do not have any layout
 * resources (R.layout.*).
 *
 */
public class DataBindingTriggerClass {
}
