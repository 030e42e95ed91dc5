package hu.dalvivan.logbordonlinepda.Bevetelezes

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class bevetelezes_szallitoi_valasztas : AppCompatActivity() {
    //XML-ben megadott elemek és változók deklarálása
    lateinit var bevetelezes_szallitoi_valasztas_dg1 : DataTable
    lateinit var bevetelezes_szallitoi_valasztas_e1: EditText

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    /**
     * A parseable default, so jsonObj is valid before the first response arrives.
     */
    private var retJson : String = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj : JSONObject = JSONObject(retJson)
    private var jsonType : String = ""

    //Activity indítása
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bevetelezes_szallitoi_valasztas)

        //XML-ben megadott elemek összerendelése változókkal
        bevetelezes_szallitoi_valasztas_dg1 = findViewById(R.id.bevetelezes_szallitoi_valasztas_dg1)
        bevetelezes_szallitoi_valasztas_e1 = findViewById(R.id.bevetelezes_szallitoi_valasztas_e1)

        //Action bar elemeinek összerendelése változókkal
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        //Action bar szöveges értékei
        action_bar_t1.text=mySystem.SEKID+ ": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text=title

        //Billentyűzet nem jelenik meg, alapból erre a mezőre tesszük a kurzort
        bevetelezes_szallitoi_valasztas_e1.showSoftInputOnFocus = false

        //Üres grid betöltése
        bevetelezes_szallitoi_valasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        bevetelezes_szallitoi_valasztas_dg1.setCellPadding(5, 0, 5, 0)

        //Entert lenyomjuk, akkor a mezőbe beírt dolgot keressük a grid tartalmával összevetve
        bevetelezes_szallitoi_valasztas_e1.setOnEditorActionListener { _, _, event ->
            if ((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                //Ha 3-nál kevesebb karaktert ír be eddig nem kezdünk el keresni
                if (bevetelezes_szallitoi_valasztas_e1.text.length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this) {
                        //Nem csinálunk semmit sehova visszatérünk
                    }
                } else {
                        searchByVk(bevetelezes_szallitoi_valasztas_e1.text.toString())
                }
                //Az eseményt mindig kezeltnek jelöljük
                true
            } else {
                // All other editor actions are also consumed.
                true
            }
        }

        //Gridből valakire rákattintunk tovább megyünk a szállítói termék választáshoz, átadjuk neki a kiválasztott sor adatait
        bevetelezes_szallitoi_valasztas_dg1.setOnItemClickListener {
            // Same four extras and request code as in kivalaszt; keep both in step.
            val intent = Intent(this, bevetelezes_szallitoi_termek_valasztas::class.java)
            intent.putExtra("BF_id", bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("BF_id").toString())
            intent.putExtra("szallito_rendeles_szam", bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallito_rendeles_szam").toString())
            intent.putExtra("szallito_nev", bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallito_nev").toString())
            intent.putExtra("szallitasi_datum", bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallitasi_datum").toString())
            startActivityForResult(intent, 1)
        }

        //VISSZA nyilat lenyomuk kilépünk az activityből
        bevetelezes_szallitoi_valasztas_dg1.setOnBackClickListener {
            finish()
        }

        //Esc-et lenyomuk kilépünk az activityből
        bevetelezes_szallitoi_valasztas_dg1.setEscListener {
            finish()
        }

        //Adatok betöltése
        gridLoad()

    } //onCreate

    //A termék választásból visszatérve újratöltjük a gridet
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches both startActivityForResult calls; resultCode is not checked, so
        // every return, cancelled or not, reloads the grid.
        if (requestCode == 1) {
            gridLoad()
        }

    }//onActivityResult

    //Mindig újra lefut, ha előjön ez az activity, a vonalkódolvasó ide olvas be
    override fun onResume() {
        // Focus goes to the search field before super.onResume, every time the screen comes back.
        bevetelezes_szallitoi_valasztas_e1.requestFocusFromTouch()
        super.onResume()

        bevetelezes_szallitoi_valasztas_dg1.updateWeights()

        //Szkenneléskor csak ezen az activityn tudjuk majd elvégezni a vonalkód olvasást
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    } //onResume

    override fun onPause() {
        mySystem.scanCallback = { _ -> }
        super.onPause()
    } //onPause

    private fun searchByVk(vk: String) {
        // The value is written into the field first, so a scanned code is shown there and vk1 is
        // whatever the field holds.
        bevetelezes_szallitoi_valasztas_e1.setText((vk))
            // The cursor goes to the end so further typing appends to the code.
            bevetelezes_szallitoi_valasztas_e1.setSelection((vk.length))
            val vk1 = bevetelezes_szallitoi_valasztas_e1.text.toString()

            // any stops at the first index for which selectRowByValue reports a match, so later
            // rows are not visited once a row is found.
            val found =
                (0 until bevetelezes_szallitoi_valasztas_dg1.numberOfLinesInDataSource).any { i ->
                    // kijelöljük az i. sort
                    bevetelezes_szallitoi_valasztas_dg1.selectRowByIndex(i)
                    // a keresés a rendelésszámra
                    bevetelezes_szallitoi_valasztas_dg1.selectRowByValue(
                        "szallito_rendeles_szam",
                        vk1,
                        DataTable.SearchMatchType.CONTAINS
                    )
                }

            // When no row matches, the row selected by the last loop step would otherwise stay
            // selected.
            if (!found) {
                // semmiképp se maradjon ráállva valami
                bevetelezes_szallitoi_valasztas_dg1.selectRowByIndex(-1)
                mySystem.showMessage("", "Nincs találat!", false, false, false, this) { }
                bevetelezes_szallitoi_valasztas_e1.requestFocus()
            }
    }

    //Visszaadja a szállítói rendelések adatait és megfelelően kitölti a táblázatot
    fun gridLoad() {
        NET.httpRequest(
            this, "QUERY", mutableMapOf(
                "DATA" to "{\"TYPE\":\"GET_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_LISTA\"}"
            )
        ) {
            retJson = it
            // An empty response is ignored and the grid keeps its current rows.
            if (retJson!="") {
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                if (jsonType=="GET_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_LISTA_NOT_FOUND") {
                    // Views are only touched inside runOnUiThread.
                    runOnUiThread {
                        mySystem.showMessage("","Nincs rendelés lista!",false,false,false,this) { Log.i("TESZT",mySystem.yes.toString()) }
                    }
                } else {

                    runOnUiThread {
                        // Each row must hold szinR, szinG and szinB as integer strings from 0 to
                        // 255; a missing one throws. For example "255", "0", "0" gives red. The
                        // style is assigned before setDataSource.
                        bevetelezes_szallitoi_valasztas_dg1.rowStyleFunction = { row ->
                            Color.rgb(
                                row["szinR"]!!.toInt(),
                                row["szinG"]!!.toInt(),
                                row["szinB"]!!.toInt()
                            )
                        }
                        bevetelezes_szallitoi_valasztas_dg1.setDataSource(jsonObj, "DATA")
                    }
                }
            }
        }
    }

    //Vissza gomb megnyomásakor kilépünk az activityből
    fun bevetelezes_szallitoi_valasztas_b1_click(view: View) {
        finish()
    }

    private fun kivalaszt() {
        val intent = Intent(this,bevetelezes_szallitoi_termek_valasztas::class.java)
        intent.putExtra("BF_id",bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("BF_id").toString())
        intent.putExtra("szallito_rendeles_szam",bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallito_rendeles_szam").toString())
        intent.putExtra("szallito_nev",bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallito_nev").toString())
        intent.putExtra("szallitasi_datum",bevetelezes_szallitoi_valasztas_dg1.selectedItem.get("szallitasi_datum").toString())
        startActivityForResult(intent, 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        //Enter lenyomásakor a kiválasztott sorral továbblépünk
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {
            kivalaszt()
        }

        // The hardware back key is swallowed, so this screen is left only through the back arrow,
        // Esc or the b1 button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if ( (event.keyCode==KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }



} //class
