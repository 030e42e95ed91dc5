package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas
