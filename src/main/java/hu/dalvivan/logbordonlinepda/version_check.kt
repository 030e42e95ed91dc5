/*
 * Gates the app's start on a server-reported version: mySystem.pda_php_ver is compared with the
 * local mySystem.version, and the code either opens FomenuActivity or shows an update dialog.
 * Accepting the dialog asks for storage write permission when needed, then queues the APK with
 * DownloadManager, stores its path in mySystem.update_path and starts a thread that waits for
 * mySystem.download_status to read 1. OpenNewVersion then hands that file to the package
 * installer. When the menu activity returns with request code 1, this activity finishes.
 */
package hu.dalvivan.logbordonlinepda

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File

class version_check : AppCompatActivity() {

    /**
     * Request code that onRequestPermissionsResult matches before it resumes the download.
     */
    private val STORAGE_PERMISSION_CODE = 1000
    /**
     * Made visible only when startDownloading runs.
     */
    lateinit var version_check_t1:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.version_check)
        version_check_t1 = findViewById(R.id.version_check_t1)

        // Goes to the menu when the remote major is not higher and either the majors differ or the
        // remote minor is not higher. For example, remote 1.9 against local 2.0 opens the menu,
        // while remote 2.5 against local 2.3 shows the dialog. Both versions need a numeric first
        // part, and the minor part is read only when the majors are equal. A version with no dot
        // then throws on index 1.
        if ((mySystem.pda_php_ver.split(delimiters = *charArrayOf('.'))[0].toInt() <= mySystem.version.split(delimiters = *charArrayOf('.'))[0].toInt()) && ((mySystem.pda_php_ver.split(delimiters = *charArrayOf('.'))[0] != mySystem.version.split(delimiters = *charArrayOf('.'))[0]) || (mySystem.pda_php_ver.split(delimiters = *charArrayOf('.'))[1].toInt() <= mySystem.version.split(delimiters = *charArrayOf('.'))[1].toInt())) ) {
            startActivityForResult(Intent(this, FomenuActivity::class.java), 1)
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Új verzió érhető el (${mySystem.pda_php_ver})!\nEngedélyezze a letöltést!")
            // A higher remote major makes the update mandatory. With remote 3.0 against local 2.9,
            // this branch is taken and no Mégsem button is added below.
            if (mySystem.pda_php_ver.split(delimiters = *charArrayOf('.'))[0].toInt() > mySystem.version.split(delimiters = *charArrayOf('.'))[0].toInt()) {
                builder.setMessage("Töltse le az új verizíót.\nAmíg a frissítés nem történik meg, nem használható a program!")
            } else {
                builder.setMessage("A verzió frissítés nem kötelező!")
            }
            // Back and outside taps cannot dismiss the dialog, so the user has to choose a button.
            builder.setCancelable(false)
            val dialogClickListener = DialogInterface.OnClickListener { dialog, button ->
                when (button) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        if (Build.VERSION.SDK_INT >= 23){
                            //ha rendszerszám nagyobb mint 23, Marshmallow
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                                //ha nincs megadva az engedély, hát addig nem töltünk le
                                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
                            } else {
                                //ha az engedély adott, nincs gond, töltünk
                                startDownloading()
                            }
                        } else {
                            //ha a rendszerszám nem több mint 23,
                            startDownloading()
                        }
                    }
                    DialogInterface.BUTTON_NEUTRAL -> startActivityForResult(Intent(this, FomenuActivity::class.java), 1)
                    DialogInterface.BUTTON_NEGATIVE -> Toast.makeText(this, "Negative/No button clicked.", Toast.LENGTH_SHORT).show()
                }
            }
            builder.setPositiveButton("Letöltés", dialogClickListener)
            // Skipping the update is offered only when the major version is not newer, so a
            // mandatory update leaves Letöltés as the only way out.
            if (mySystem.pda_php_ver.split(delimiters = *charArrayOf('.'))[0].toInt() <= mySystem.version.split(delimiters = *charArrayOf('.'))[0].toInt()) builder.setNeutralButton("Mégsem", dialogClickListener)
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 is the FomenuActivity launch, so returning from the menu closes this screen too.
        if (requestCode == 1) {
            finish()
        }
    }

    private fun startDownloading(){
        version_check_t1.visibility = View.VISIBLE

        // mySystem.devsup selects which of two hosts serves the APK, and the last path segment
        // also names the local file.
        val uri = Uri.parse("https://${if (mySystem.devsup) "devsup" else "app3"}.vendor.example/onlinepda/app-release.apk") // URL of the APK to download
        val destination = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.lastPathSegment // Local path of the downloaded file
        val file = File(       destination     )

        // Clears any earlier copy so the fixed path later passed to the installer refers to this
        // download.
        if (file.exists()) {
            file.delete() //ha letezik, hat torlom a letoltes konyvtarbol!
        }

        val request = DownloadManager.Request(uri) // Create download request

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) // Networks allowed for the download
        request.setTitle("Download APK") // Title visible in Notification bar
        request.setDescription("The file is downloading...")
        request.allowScanningByMediaScanner()// if you want to be available from media players
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Writes to the same public Downloads folder and file name that destination and
        // update_path are built from.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)



        val file4copy = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/", uri.lastPathSegment)

        // OpenNewVersion reads this path once the download is reported finished.
        mySystem.update_path = Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.lastPathSegment

        var status_downloaded = false
        // Polls off the UI thread until mySystem.download_status reads 1; any other non-zero value
        // keeps it looping.
        Thread {
            while (!status_downloaded) { //amíg nem fejeződött be a letöltés, addig maradunk a WHILE-ban
                if (mySystem.download_status != 0) { //0=letöltés alatt; 1=letöltés befejezve
                    if (mySystem.download_status == 1) {
                        Log.i("","Kész a letöltés")
                        status_downloaded = true
                    }
                }
            }
            // Resetting to 0 makes a later download wait for its own completion signal.
            mySystem.download_status = 0 //visszaállítjuk az alapértelmezettre
            // OpenNewVersion starts activities, so it is posted back to the UI thread.
            runOnUiThread {
                OpenNewVersion()
            }
        }.start()
    }

    /**
     * Returns only the hidden entries directly inside directory. The list is empty when listFiles
     * returns null, for example when directory is not a folder.
     */
    private fun listHiddenFiles(directory: File): List<File> {
        val hiddenFiles = mutableListOf<File>()
        directory.listFiles()?.forEach {
            if (it.isHidden) {
                hiddenFiles.add(it)
            }
        }
        return hiddenFiles
    }

    private fun file_delete(){
        // Same public Downloads location and app-release.apk name that startDownloading saves to.
        val uri: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/app-release.apk"
        var files = File(uri)
        if(files.exists()) files.delete()  //törlöm az APK installer fájlt (ha van)
    }

    fun OpenNewVersion() {
        // On Android 8.0 and later, the unknown-sources settings screen opens when installs are
        // not yet allowed. startActivity does not wait, so the install intent below is still
        // launched right away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if(!packageManager.canRequestPackageInstalls()){
                startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
            }
        }

        val apkFile = File(mySystem.update_path)
        val path_devsup = "/data/data/hu.dalvivan.logbordtabletuk/app_images/kosar.png";
        val status_devsup = File(path_devsup)
        if (status_devsup.exists()) { status_devsup.delete() }

        // Before Android 7.0 a plain file URI works once the APK is made world-readable. From 7.0
        // on, passing a file URI to another app throws FileUriExposedException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            apkFile.setReadable(true, false)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK); intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive" ); startActivity(intent)
        } else {
            // Uses a FileProvider content URI and grants the installer read access to it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(FileProvider.getUriForFile(this, "hu.dalvivan.logbordtabletuk.provider", apkFile), "application/vnd.android.package-archive")
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == STORAGE_PERMISSION_CODE) {
            // grantResults can be empty when the request is interrupted, so only an explicit grant
            // resumes the download.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloading()
            } else {
                //permission from popup denied
                Toast.makeText(this, "Nincs jogosultság a fájlok írásához", Toast.LENGTH_LONG).show()
            }
        }
    }

}
