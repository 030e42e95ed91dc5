/*
 * No-argument callback passed to showMessage in the null-result branch. Invoking it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

object raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_2_1_1: () -> Unit {
                            override fun invoke(

                            ) {
                            }
                        }
