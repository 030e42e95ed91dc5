/*
 * Drives the SET crate screens under Robolectric: log in, open the document list through main menu
 * button 3 and key 1, record crates on termek_adatok, list and delete them on bizonylat_tetelek,
 * and close a document. Each test checks both the screen state and the last request of each named
 * kind that the server received. Requests and grid rows arrive with replies, so each check waits
 * with awaitReplies or idleMainLooperUntil before it reads. All four tests start with documents(),
 * because recordForm and the list buttons need its loaded grid.
 */
package hu.dalvivan.logbordonlinepda

import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.SET_automata.bizonylat_kezeles
import hu.dalvivan.logbordonlinepda.SET_automata.bizonylat_tetelek
import hu.dalvivan.logbordonlinepda.SET_automata.bizonylat_valasztas
import hu.dalvivan.logbordonlinepda.SET_automata.termek_adatok
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** SET crates: IREN documents, crate recording, crate list, closing. Data: replies/set_automata.json. */
class SetAutomataTest : AppTest() {

    /**
     * Both barcodes resolve to lines of document 8101, which is why the record tests pick row 0,
     * the row whose first column reads 8101.
     */
    private val KARAJ = "5990081000012"   // on 8101, expiry date 2099-03-31 (mode 1)
    /**
     * Its line carries a LOT instead of a date, so scanning it fills termek_adatok_e8, and the
     * save then checks the LOT field instead of the date fields.
     */
    private val TARJA = "5990081000029"   // on 8101, LOT L2501 (mode 3)

    /** Main menu 3 → bizonylat_kezeles, key 1 → the document list with the stand-in's two documents. */
    private fun documents(): bizonylat_valasztas {
        // login() returns the main menu; button 3 starts bizonylat_kezeles, follow() returns that
        // screen, and key 1 there starts the document list.
        login().fomenu_b3.performClick()
        follow(bizonylat_kezeles::class.java).key(KeyEvent.KEYCODE_1)
        // open() returns the started activity paired with its intent; only the activity is needed
        // here, while the delete test keeps the intent to hand a result back.
        val list = open(bizonylat_valasztas::class.java).first
        // The grid is filled from a reply, so reading it before awaitReplies would find it empty.
        awaitReplies()
        assertEquals(listOf("8101", "8102"), list.bizonylat_valasztas_dg1.firstColumn())
        return list
    }

    /**
     * The row is tapped before b2 because the form opens for the selected document: row 0 is 8101
     * and row 1 is 8102.
     */
    private fun recordForm(list: bizonylat_valasztas, row: Int): termek_adatok {
        list.bizonylat_valasztas_dg1.tapRow(row)
        list.bizonylat_valasztas_b2.performClick()
        return open(termek_adatok::class.java).first
    }

    @Test
    fun crateIsRecordedToTheChosenDocument() {
        val form = recordForm(documents(), 0)
        awaitReplies()
        // Opening the form sends a status request carrying the chosen document's BF_id, which is
        // why awaitReplies comes before this check.
        assertEquals("8101", server.last("SET_IREN_BIZONYLAT_STATUS_KIVALASZT")!!.getString("BF_id"))
        scan("LADA0003")                // crate field has the focus: stored, focus moves on
        assertTrue(form.termek_adatok_e2.isFocused)
        scan(KARAJ)
        // The product name arrives with the lookup reply, so the label is polled; the same reply
        // fills the date fields from the product's line.
        idleMainLooperUntil { form.termek_adatok_t1.text.toString() == "Sertéskaraj" }
        // The date is split into year, month and day fields, and the save joins them back as
        // yyyy-MM-dd, as the szavatossagiNap check below shows.
        assertEquals(listOf("2099", "03", "31"),
            listOf(form.termek_adatok_e4, form.termek_adatok_e5, form.termek_adatok_e6).map { it.text.toString() })
        form.termek_adatok_e3.setText("12")
        form.termek_adatok_e7.setText("10.5")
        form.termek_adatok_b1.performClick()
        idleMainLooperUntil { form.termek_adatok_e1.text.isEmpty() }   // cleared for the next crate

        // BTE_id is never typed on the form, so its value comes from the product lookup.
        val rec = server.last("SELECT_IREN_BIZONYLAT_TERMEK_RECORD")!!
        assertEquals(listOf("LADA0003", "8101", "81011", "12", "10.5", "2099-03-31"),
            listOf("lada_vonalkod", "BF_id", "BTE_id", "ertek", "tomeg", "szavatossagiNap").map { rec.getString(it) })
    }

    @Test
    fun formChecksFieldsInOrderAndShowsTheServersRefusal() {
        val form = recordForm(documents(), 0)
        // Each press of b1 reports only the first failing check, in a fixed order: crate, product,
        // quantity, date present, date valid, then the server's answer. The steps below must
        // follow that order.
        form.termek_adatok_b1.performClick()
        message("Kérem, töltse ki a láda azonosítót!").press()
        scan("LADA9999")
        form.termek_adatok_b1.performClick()
        message("Kérem, töltse ki a termék azonosítót!").press()
        scan("5990000000000")
        message("A termék nem szerepel a bizonylaton!").press()
        // Scans land in whichever field has focus, so the product field is focused again before
        // the next product barcode.
        form.termek_adatok_e2.requestFocus()
        scan(KARAJ)
        idleMainLooperUntil { form.termek_adatok_t1.text.toString() == "Sertéskaraj" }
        form.termek_adatok_b1.performClick()
        message("Kérem, töltse ki a mennyiség mezőt!").press()
        form.termek_adatok_e3.setText("5")
        // Emptying only the day is enough for the date to count as missing.
        form.termek_adatok_e6.setText("")
        form.termek_adatok_b1.performClick()
        message("Kérem, töltse ki a dátumot!").press()
        form.termek_adatok_e5.setText("04")
        // April 31 does not exist, so the date is present but invalid.
        form.termek_adatok_e6.setText("31")
        form.termek_adatok_b1.performClick()
        message("A dátum érvénytelen!").press()
        // No record request has been sent yet, so none of the refusals above reached the server.
        assertEquals(0, count("SELECT_IREN_BIZONYLAT_TERMEK_RECORD"))

        form.termek_adatok_e5.setText("03")
        // With 2099-03-31 the form passes every local check and the record request goes out; the
        // server refuses crate LADA9999.
        form.termek_adatok_b1.performClick()
        message("A láda már foglalt!").press()
        assertEquals("LADA9999", form.termek_adatok_e1.text.toString())   // kept after a refusal

        form.termek_adatok_e2.requestFocus()
        scan(TARJA)
        idleMainLooperUntil { form.termek_adatok_t1.text.toString() == "Sertéstarja" }
        assertEquals("L2501", form.termek_adatok_e8.text.toString())
        // After TARJA the form checks a LOT instead of a date, so emptying the prefilled LOT
        // triggers the LOT refusal.
        form.termek_adatok_e8.setText("")
        form.termek_adatok_b1.performClick()
        message("Kérem, töltse ki a LOT mezőt!").press()
        // The count is still 1, the refused LADA9999 record; the LOT refusal sent nothing.
        assertEquals(1, count("SELECT_IREN_BIZONYLAT_TERMEK_RECORD"))
    }

    @Test
    fun failedProductLookupIsNotSavedAsTheEarlierProduct() {
        val form = recordForm(documents(), 0)
        awaitReplies()
        scan("LADA0004")
        scan(KARAJ)
        idleMainLooperUntil { form.termek_adatok_t1.text.toString() == "Sertéskaraj" }
        form.termek_adatok_e2.requestFocus()
        // A failed lookup must drop the Sertéskaraj line found before; otherwise the save would go
        // out with the earlier product.
        scan("5990000000000")
        message("A termék nem szerepel a bizonylaton!").press()
        form.termek_adatok_e3.setText("12")
        form.termek_adatok_b1.performClick()
        // The save reports a missing product, which shows that the earlier lookup result was
        // cleared when the new barcode failed.
        message("Kérem, töltse ki a termék azonosítót!").press()
        assertEquals(0, count("SELECT_IREN_BIZONYLAT_TERMEK_RECORD"))
    }

    @Test
    fun crateIsDeletedAndDocumentClosed() {
        val list = documents()
        // With no row selected, b4 only warns and opens nothing.
        list.bizonylat_valasztas_b4.performClick()
        message("Előbb válasszon tételt!").press()

        // Row 1 is 8102, whose crate list comes back empty; the warning appears on
        // bizonylat_tetelek, and b2 closes it.
        list.bizonylat_valasztas_dg1.tapRow(1)
        list.bizonylat_valasztas_b4.performClick()
        var (crates, cratesIntent) = open(bizonylat_tetelek::class.java)
        message("Nincsenek tételek!").press()
        crates.bizonylat_tetelek_b2.performClick()
        // Delivers the closed screen's result for cratesIntent to the document list, so the list
        // is the active screen again before the next tap.
        list.resultOf(cratesIntent)

        list.bizonylat_valasztas_dg1.tapRow(0)
        list.bizonylat_valasztas_b4.performClick()
        crates = open(bizonylat_tetelek::class.java).first
        awaitReplies()
        assertEquals(listOf("LADA0001", "LADA0002"), crates.bizonylat_tetelek_dg1.firstColumn())
        crates.bizonylat_tetelek_b1.performClick()
        message("Előbb válassz ki egy tételt a listáról!").press()
        // Row 1 is LADA0002; the delete request must name it together with the document's BF_id.
        crates.bizonylat_tetelek_dg1.tapRow(1)
        crates.bizonylat_tetelek_b1.performClick()
        // Three fetches are expected: the empty 8102 list, the first 8101 list and the reload
        // after the delete.
        idleMainLooperUntil { count("GET_IREN_BIZONYLAT_TETELEK_LISTA") == 3 }   // reloaded after the delete
        val del = server.last("SET_IREN_BIZONYLAT_TREY_DEL")!!
        assertEquals(listOf("LADA0002", "8101"), listOf(del.getString("lada_vonalkod"), del.getString("BF_id")))

        list.bizonylat_valasztas_dg1.tapRow(0)
        list.bizonylat_valasztas_b1.performClick()
        // Nem sends no close request and leaves the list open; only Igen sends it for the selected
        // document and finishes the screen.
        message("Tényleg le szeretné zárni a bizonylatot?").press("Nem")
        assertEquals(null, server.last("SET_IREN_BIZONYLAT_STATUS_LEZAR"))
        assertFalse(list.isFinishing)
        list.bizonylat_valasztas_b1.performClick()
        message("Tényleg le szeretné zárni a bizonylatot?").press("Igen")
        idleMainLooperUntil { list.isFinishing }
        assertEquals("8101", server.last("SET_IREN_BIZONYLAT_STATUS_LEZAR")!!.getString("BF_id"))
    }
}
