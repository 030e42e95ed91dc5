/*
 * Checks that every activity declared in the manifest can be opened, and checks two test screens.
 * The main test logs in once and then builds each declared activity except the login screen. Each
 * intent carries the extras listed for that screen in the map below. While a screen is built,
 * failures are collected from setup itself and from any thread's uncaught exceptions, so one
 * broken screen does not stop the others. The failures are gathered into one assertion. The two
 * smaller tests drive a button that shows messages and the scanner claim and release broadcasts.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import hu.dalvivan.logbordonlinepda.TESZT.teszt1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Every activity the manifest declares opens (create, start, resume) with the extras its starter gives,
 * after a login, with the backend stand-in running: no missing view, resource or extra.
 */
class ScreensTest : AppTest() {

    /** One record with the fields the screens read from a reply's row, and replies with it as DATA or DATA[0]. */
    private val product = """{"BTE_id":"1","BF_id":"1","cikkszam":"C001","cikk":"C001","nev":"Tej 1l","cikk_nev":"Tej 1l",
        "mennyisegi_egyseg":"db","em":"db","szorzo":"1","kartonos_mennyiseg":"12","rendelt_mennyiseg":"12",
        "rendelt_mennyiseg_kartonban":"1","eddig_komissiozott_keszlet":"0","elerheto_keszlet":"24","menny":"12",
        "szavatossagiIdoKell":"0","szavatossagi_datum":"0000-00-00","szavatossagi_nap":"0","szavNapKelle":"0",
        "vkodmgplue":"0","meeTort":"0","szavDatumok":[],"szallito_nev":"Szállító Kft.","szallito_rendeles_szam":"R001",
        "szallitasi_datum":"2025-06-02","rakat_id":"R0001","rakat_vk":"R0001","rakat_info":"R0001","cikk_info":"Tej 1l",
        "rakatkesz_id":"1","rakat_height":"1","rakat_id_2":"","rakat_id_2_info":"","jobitem_id":"1","cikk_vk":"5990000000017",
        "th_vkod":"01-01-01","poz":"01-01-01","sor":"1","sarzs":"","meros":"0","celRakatMegadasKell":"0","th_mod_enabled":"0",
        "item_counter":"1","item_counter_a":"0","item_counter_f":"0","item_counter_k":"0","bizonylat":"B001",
        "partner_nev":"Partner Kft.","task_nev":"Feladat","p_egys_nev":"db","tura":"T1","tura_desc":"Túra",
        "cimke_print_button":"0","cimkeAdat":"","celNyomtato":"","fileExt":"","fileName":"","remoteDir":"","user":"","passw":"",
        "szinR":"255","szinG":"255","szinB":"255"}"""
    /**
     * Reply envelope whose DATA is a JSON array holding the one product. It is for screens that
     * walk DATA as a list. The product text is spliced in raw, so it must stay a single valid JSON
     * object.
     */
    private val list = """{"TYPE":"","MSG":"","EXTRA_MSG":"","DATA":[$product]}"""
    /**
     * The same envelope with DATA holding the product object itself. It is for screens that read
     * one record rather than a list, such as the order product screens given it below.
     */
    private val record = """{"TYPE":"","MSG":"","DATA":$product}"""

    /** Extras by activity (class name below the app's package), as their starters put them. */
    private val extras: Map<String, Map<String, Any>> = mapOf(
        "beleptetes" to mapOf("retJson" to """{"TYPE":"BELEPTETES","DATA":["01 Központi raktár"]}""", "vonalkod" to BADGE_RAKTAR),
        "ErrorActivity" to mapOf("MSG" to "hiba"),
        "a_raktar_rakat_azonosito_olvasas" to mapOf("th_vkod" to "R0001", "menny" to "1", "jobitem_id" to "1", "mode" to "0"),
        "A_Raktar.EFV.a_raktar_efv_rakat_cimke_nyomtatas" to mapOf("msg" to "1"),
        "A_Raktar.EFV.a_raktar_efv_rakat_valasztas" to mapOf("bf_id" to "1", "job_id" to "1", "msg" to "1", "rakat_list" to "1"),
        "A_Raktar.EFV.a_raktar_efv_rakat_valasztas_gongy" to mapOf("gongy" to "1", "rakat" to "1", "retJson" to list),
        "A_Raktar.EFV.a_raktar_efv_rakat_valasztas_hiany" to mapOf("retJson" to list),
        "A_Raktar.EFV.a_raktar_efv_rakat_valasztas_ok" to mapOf("retJson" to list),
        "A_Raktar.EFV.a_raktar_efv_rakat_valasztas_ok_east_wind" to mapOf("rakat_array" to "1", "retJson" to list),
        "A_Raktar.EFV.a_raktar_efv_rakat_valaszto" to mapOf("RakatMSG" to "1", "cikk" to "1", "menny" to "1", "retJson" to list, "sarzs" to "1"),
        "A_Raktar.EFV.a_raktar_efv_rendeles_lista" to mapOf("retJson" to list),
        "A_Raktar.EFV.a_raktar_efv_termek_adatok" to mapOf("rakat" to "1"),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom" to mapOf("MSG" to "1", "dekom_mode2" to "1", "mode" to "", "rakatkesz_id" to "1", "retJson" to list),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_rakat" to mapOf("mode" to "", "rakatkesz_id" to "1|R0001", "retJson" to list),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_tobblet_rakatok" to mapOf("mode" to "", "rakat_vk" to "1"),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi" to mapOf("mode" to "", "rakat_id" to "1", "retJson" to list),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_leltar_termek_adatok" to mapOf("mode" to "", "rakat_vk" to "1", "spec_raklap" to "1", "th_id" to "1", "th_vk" to "1"),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_leltarpozkiv" to mapOf("mode" to "", "rakat_vk" to "1"),
        "A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv" to mapOf("mode" to ""),
        "A_Raktar.a_raktar_atvet_rakat_height" to mapOf("mode" to "", "retJson" to list),
        "A_Raktar.a_raktar_bejelentkezes_eszkozre" to mapOf("retJson" to list),
        "A_Raktar.a_raktar_feladat_fejadatok" to mapOf("mode" to "", "retJson" to list, "retJson2" to list),
        "A_Raktar.a_raktar_feladat_tetel_adatok_menny" to mapOf("jobitem_id" to "1", "menny" to "1", "mode" to ""),
        "A_Raktar.a_raktar_feladat_teteladatok" to mapOf("mode" to "", "retJson" to list),
        "A_Raktar.a_raktar_feladat_tetelek" to mapOf("mode" to ""),
        "A_Raktar.a_raktar_rakat_atvet_poz_kivalasztas" to mapOf("raklapId" to "1", "retJson" to list),
        "A_Raktar.a_raktar_rakat_cimke_nyomtatas" to mapOf("mode" to "", "msg" to "1"),
        "A_Raktar.a_raktar_rakat_valaszto" to mapOf("RakatMSG" to "1|R0001", "cikk" to "1", "menny" to "1", "retJson" to list, "sarzs" to "1", "tobbazonos" to "1"),
        "A_Raktar.a_raktar_rakat_vonalkod_olvasas" to mapOf("rakat_id_2" to "1", "rakat_id_2_info" to "1"),
        "A_Raktar.a_raktar_rendeles_lista" to mapOf("retJson" to list),
        "A_Raktar.a_raktar_sulykodos_termekek" to mapOf("cikk_vk" to "2812345012345", "jobitem_id" to "1", "menny" to "1", "mode" to "", "th_id" to "1"),
        "A_Raktar.a_raktar_tarhelyvalasztas_2" to mapOf("kitarMode" to "", "mode" to "", "raklapId" to "1"),
        "A_Raktar.a_raktar_termek_vonalkod_olvasas" to mapOf("RakatMSG" to "1", "retJson" to list),
        "A_Raktar.a_raktar_tomeges_atvet" to mapOf("vonalkodok" to "1"),
        "Adatellenorzes.ean_tipus_hozzarendeles" to mapOf("vonalkod" to "1"),
        "Adatellenorzes.vonalkod_tipus" to mapOf("mode" to "", "vonalkod" to "1"),
        "Bevetelezes.bevetelezes_cikklista" to mapOf("BF_id" to "1", "szallito_nev" to "1", "szallito_rendeles_szam" to "1"),
        "Bevetelezes.bevetelezes_szallitoi_rendeles_cikklista" to mapOf("BF_id" to "1", "szallito_nev" to "1", "szallito_rendeles_szam" to "1"),
        "Bevetelezes.bevetelezes_szallitoi_termek_adatlap" to mapOf("jsonData" to product, "vonalkod" to "1"),
        "Bevetelezes.bevetelezes_szallitoi_termek_valasztas" to mapOf("BF_id" to "1", "szallitasi_datum" to "1", "szallito_nev" to "1", "szallito_rendeles_szam" to "1"),
        "Bizonylatkezelue9s.bizonylat_attekintes" to mapOf("isOpened" to false, "retJson" to list),
        "Bizonylatkezelue9s.bizonylat_tarhelyvalasztas" to mapOf("cikkId" to "1", "cjel" to "1"),
        "Bizonylatkezelue9s.bizonylat_tarhelyvalaszto" to mapOf("cikkId" to "1", "kitarMode" to ""),
        "Bizonylatkezelue9s.bizonylat_tetel_rogzites" to mapOf("cikkszam" to "1", "kiszedesiSorrend" to "1", "raklapAzonosito" to "1"),
        "Bizonylatkezelue9s.bizonylat_tetel_rogzites_eladasi_ar_megadasa" to mapOf("afaAlulrol" to "1", "afaFelulrol" to "1", "eladasiArBrutto" to "1", "eladasiArNetto" to "1"),
        "Bizonylatkezelue9s.bizonylat_tetelfej_rogzites" to mapOf("retJson" to list),
        "Bizonylatkezelue9s.bizonylatlista" to mapOf("retJson" to list),
        "Bizonylatkezelue9s.bizonylatrogzites" to mapOf("retJson" to list),
        "Kassza.kassza_print" to mapOf("mennyiseg" to "1", "nev" to "1", "sorszam" to "1"),
        "Kassza.kassza_rogzites" to mapOf("mode" to "nyugta"),
        "Komissio.tura_rendeles_ellenorzo_cikk_termek" to mapOf("retJson" to record),
        "Komissio.tura_rendeles_ellenorzo_cikklista" to mapOf("tura_rendeles_szam" to "1"),
        "Komissio.tura_rendeles_lista" to mapOf("retJson" to list),
        "Komissio.tura_rendeles_termek" to mapOf("raklapAzonosito" to "1", "retJson" to record, "vonalkod" to "1"),
        "Komissio.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa" to mapOf("BF_id" to "1"),
        "Komissio.tura_rendeles_termek_mennyiseg_hozzaadas" to mapOf("eddig_komissiozott_keszlet" to "1"),
        "Komissio.vevoi_rendeles_ellenorzo_cikk_termek" to mapOf("kh" to "1", "retJson" to record),
        "Komissio.vevoi_rendeles_ellenorzo_cikklista" to mapOf("vevoi_rendeles_szam" to "1"),
        "Komissio.vevoi_rendeles_ellenorzo_lista" to mapOf("retJson" to list),
        "Komissio.vevoi_rendeles_lista" to mapOf("retJson" to list),
        "Komissio.vevoi_rendeles_termek" to mapOf("raklapAzonosito" to "1", "retJson" to record, "vonalkod" to "1"),
        "Komissio.vevoi_rendeles_termek_fifo" to mapOf("fifo" to arrayOf("2030-01-01")),
        "Komissio.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa" to mapOf("BF_id" to "1", "turaSzam" to "1"),
        "Komissio.vevoi_rendeles_termek_mennyiseg_hozzaadas" to mapOf("eddig_komissiozott_keszlet" to "1"),
        "Komissio.vezetett_komissio_termek" to mapOf("kiszedesiSorrend" to "1", "raklapAzonosito" to "1", "retJson" to record),
        "Komissio.vezetett_komissio_termek_lista" to mapOf("kiszedesiSorrend" to "1", "raklapAzonosito" to "1"),
        "Leltar.leltar_datumvalaszto" to mapOf("datumok" to "1"),
        "Leltar.leltar_rogzites_mb" to mapOf("color" to "green", "msg" to "1"),
        "Leltar.leltar_tarhelyvalasztas" to mapOf("mode" to ""),
        "Leltar.leltar_tarhelyvalaszto" to mapOf("mode" to ""),
        "Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_check_error" to mapOf("BF_id" to "1", "retJson" to list),
        "Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_cikklista" to mapOf("BF_id" to "1"),
        "Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_termek_adatlap" to mapOf("DATAS" to product, "vonalkod" to "1"),
        "Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_termekvalasztas" to mapOf("DATAS" to product, "tarhely" to "1"),
        "Raktar.Attarolas.raktar_attarolas_termekrogzites" to mapOf("beteszMod" to false, "kitarolasMod" to false, "kiveszMod" to false, "cikkszam" to "1", "kh" to "1", "kitarGongyNotEastWind" to "1", "kitarMode" to "", "kitaroltMennyiseg" to "1", "pdakId" to "1", "raklapId" to "1", "rendeltMennyiseg" to "1", "tarhely" to "1", "tarhelyVk" to "1", "turaSzam" to "1"),
        "Raktar.Betarolas.raktar_betarolas_tarhelyvalaszto" to mapOf("cikkszam" to "1"),
        "Raktar.Betarolas.raktar_betarolas_termekrogzites" to mapOf("bizonylatId" to "1", "bizonylatSzam" to "1", "mode" to "", "pdakId" to "1", "raklapId" to "1", "selectedCikkszam" to "1", "tarhely" to "1"),
        "Raktar.Betarolas.raktar_betarolas_tetelek_listaja" to mapOf("bizonylatId" to "1", "bizonylatSzam" to "1", "raklapId" to "1"),
        "Raktar.CikkEllenorzes.raktar_cikk_torzs" to mapOf("kod" to "1", "nev" to "1", "vonalkod" to "1"),
        "Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely" to mapOf("optTarhely" to "1"),
        "Raktar.Kitarolas.raktar_kitarolas_info" to mapOf("bizNev" to "1", "raklapId" to "1", "turaSzam" to "T2024001"),
        "Raktar.Kitarolas.raktar_kitarolas_javit_lista" to mapOf("cikkszam" to "1", "kitarMode" to "", "raklapId" to "1", "turaSzam" to "1"),
        "Raktar.Kitarolas.raktar_kitarolas_mod_valaszto" to mapOf("tobbKitarModes" to "1"),
        "Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja" to mapOf("bizNev" to "1", "kitarMode" to "", "raklapId" to "1", "turaSzam" to "1"),
        "Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzes_termek" to mapOf("DATAS" to product),
        "Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzo_cikklista" to mapOf("BF_id" to "1"),
        "Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzo_lista" to mapOf("retJson" to list),
        "Raktar.Letarolas.raktar_letarolas_turalista" to mapOf("kitarMode" to "", "letarNev" to "1", "letarNev2" to "1"),
        "Raktar.TarhelyEllenorzes.raktar_tarhely_modositas" to mapOf("menny" to "1", "mode" to "", "szavido" to "1"),
        "Raktar.Vakbevet.raktar_vakbevet_raklap_tetelek_lista" to mapOf("isZart" to false, "bizonylatId" to "1", "raklapId" to "1", "raklapVonalkod" to "1"),
        "Raktar.Vakbevet.raktar_vakbevet_raklapok" to mapOf("bizonylatId" to "1"),
        "Raktar.Vakbevet.raktar_vakbevet_raklapok_eastwind" to mapOf("bizNev" to "1", "kitarMode" to "", "turaSzam" to "1"),
        "Raktar.Vakbevet.raktar_vakbevet_termekrogzites" to mapOf("bizonylatId" to "1", "pdakId" to "1", "raklapId" to "1", "raklapVonalkod" to "1"),
        "Raktar.Vakbevet.raktar_vakbevet_vonalkod_tipus" to mapOf("mode" to "", "vonalkod" to "1"),
        "Raktar.raktar_datumvalaszto" to mapOf("datumok" to arrayOf("2030-01-01")),
        "Raktar.raktar_tarhelyvalaszto" to mapOf("cikkszam" to "VB1001", "kitarMode" to "", "mode" to "betar"),
        "SET_automata.bizonylat_tetelek" to mapOf("BF_id" to "1"),
        "SET_automata.termek_adatok" to mapOf("BF_id" to "1"),
        "SzavidoKeszlet.mennyiseg_modositas" to mapOf("cikkId" to "1", "keszletId" to "1"),
        "SzavidoKeszlet.uj_szav_ido" to mapOf("cikkId" to "1"),
    )

    /**
     * Leaves out no declared activity except the login screen. A new activity that needs extras
     * fails here until it gets an entry in the extras map.
     */
    @Test
    fun everyDeclaredScreenOpens() {
        // Runs once before the loop, so every screen is built in the same logged-in state and none
        // logs in again.
        login()
        // The application the manifest data and the class names are read from.
        val app = RuntimeEnvironment.getApplication()
        // GET_ACTIVITIES fills the activities array from the manifest. The non-null assertion
        // fails the test outright if that array comes back null.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // Each name maps to null when its screen opened and to a one-line report when it failed.
        // mapNotNull keeps only the reports, in manifest order.
        val failed = declared.map { it.name }.filter { it != LoginActivity::class.java.name }.mapNotNull { name ->
            val intent = Intent().setClassName(app, name)
            // The map key is the class name without the app's package prefix. For example,
            // "hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto" becomes
            // "Raktar.raktar_datumvalaszto". A screen with no entry gets a bare intent. Strings
            // and Booleans are put as they are, and arrays become String arrays through toString.
            // A value of any other type would be skipped silently.
            extras[name.removePrefix(app.packageName + ".")]?.forEach { (k, v) ->
                when (v) {
                    is String -> intent.putExtra(k, v)
                    is Boolean -> intent.putExtra(k, v)
                    is Array<*> -> intent.putExtra(k, v.map { it.toString() }.toTypedArray())
                }
            }
            // Local to this screen and captured by the handler lambda below, so one screen's
            // failure is never reported under the next screen's name.
            var crash: Throwable? = null
            // Replaced for each screen, so exceptions thrown on threads other than the test thread
            // are recorded for this screen instead of being lost. Only the latest exception per
            // screen is kept.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
            // Cleared before each build so a flag left set by the previous screen cannot hold up
            // this screen's wait. If the screen never raises the flag, the wait below ends at
            // once.
            mySystem.betoltes_fut = false
            // Everything from building the activity to its replies being shown counts as opening
            // the screen. Any throw in that span is reported instead of ending the test.
            try {
                // Class.forName returns an unbounded class, so casting it to Class<Activity> is
                // unchecked. setup() runs create, start and resume. A declared class that cannot
                // be built that way throws here and is caught below.
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
                // its requests answered and their replies shown
                idleMainLooperUntil { !mySystem.betoltes_fut || crash != null }
            } catch (e: Throwable) {
                // A failure already recorded by the handler is kept over the exception caught
                // here.
                crash = crash ?: e
            }
            // The reported cause is the last exception in the cause chain, the innermost one. The
            // reported place is that exception's first stack frame inside the app's package. If no
            // frame matches, the report reads "null:null" for file and line.
            crash?.let { e ->
                val cause = generateSequence(e) { it.cause }.last()
                // Frames from the framework and libraries are skipped, so the report points at the
                // app code that failed rather than at Android or Robolectric internals.
                val at = cause.stackTrace.firstOrNull { it.className.startsWith(app.packageName) }
                "${name.removePrefix(app.packageName + ".")}: $cause at ${at?.fileName}:${at?.lineNumber}"
            }
        }
        // An empty failure list joins to "", so the test passes only when every screen opened.
        // Otherwise the mismatch shows one failing screen per line, each with its root cause and
        // place.
        assertEquals("screens that do not open", "", failed.joinToString("\n"))
    }

    /**
     * Drives the button on teszt_1, which is built here without login() being called first.
     */
    @Test
    fun developerTestScreenButtonShowsBothMessages() {
        // setup() resumes the screen so its button can be clicked; get() returns the activity for
        // direct view access.
        val screen = Robolectric.buildActivity(teszt_1::class.java).setup().get()
        // The click must produce both messages checked below, in this order.
        screen.teszt1_b1.performClick()
        // The expected text holds a CR-LF pair between its two parts, exactly as written. The
        // message is pressed before the second one is looked for.
        message("Van még eltérő tétel:\r\nwwerwer").press()
        // Pressed after the first, so this checks that the second message follows once the first
        // has been answered.
        message("teszt").press()
    }

    /**
     * Checks that teszt1, from the TESZT package, sends a scanner claim when resumed and a release
     * when paused.
     */
    @Test
    fun scannerTestScreenClaimsTheScannerWhileShown() {
        // The shadow records every broadcast the application sends, in order, so the last entry is
        // the most recent one.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The controller is kept rather than the activity, so the screen can be paused later in
        // the test.
        val screen = Robolectric.buildActivity(teszt1::class.java).setup()
        // Relies on the claim being the final broadcast sent during setup. If no broadcast was
        // sent, last() throws.
        val claim = app.broadcastIntents.last()
        // The claim is matched by its action string, exactly as written.
        assertEquals("com.honeywell.aidc.action.ACTION_CLAIM_SCANNER", claim.action)
        // The claim carries a properties bundle. Its DPR_DATA_INTENT_ACTION entry names the action
        // under which scanned data should be delivered. The non-null assertion fails the test if
        // the bundle is missing.
        assertEquals("com.honeywell.sample.action.MY_BARCODE_DATA",
            claim.getBundleExtra("com.honeywell.aidc.extra.EXTRA_PROPERTIES")!!.getString("DPR_DATA_INTENT_ACTION"))
        // Pausing must release the scanner, so the release has to be the next broadcast sent after
        // the claim.
        screen.pause()
        assertEquals("com.honeywell.aidc.action.ACTION_RELEASE_SCANNER", app.broadcastIntents.last().action)
    }
}
