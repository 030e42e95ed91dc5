package hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes

/**
 * Package-level mutable state: every value starts empty or zero and lives as long as the process.
 */
var tarhelyVK = ""
var cikkszam = ""
var cikvk = ""
var keszthid = ""
var menny = ""
var szavido : String = ""
var szavatossagiIdoKell : Int = 0
var retJson = ""
var mode = ""
