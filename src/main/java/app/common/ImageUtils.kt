/*
 * Turns an image, given either as a content Uri or as a Bitmap, into a one-part multipart form
 * body under the field name "file" for upload with OkHttp. The Uri path copies the content into
 * the app's files directory under the provider's display name. The Bitmap path compresses it to
 * JPEG in a private "Images" directory. Either file then backs a RequestBody labelled image/jpg.
 * Helpers wrapped in runSafely return null, or an empty name, whenever their result variable was
 * never assigned.
 */
package app.common

import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import app.attrs.ApplicationHolder
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Returns null when no request body could be built from the Uri, so callers must handle a missing
 * upload.
 */
fun createMultipartFromUri(context: Context,imageUri: Uri,fileName:String): MultipartBody? {
    val requestBody = createRequestBodyFromUri(context,imageUri)
    return if (requestBody != null) {
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("file", fileName, requestBody)
        }.build()
    } else null
}
fun createMultipartFromBitmap(imageBitmap: Bitmap,fileName:String): MultipartBody? {
    val requestBody = createRequestBodyFromBitmap(imageBitmap,fileName)
    return if (requestBody != null) {
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("file", fileName, requestBody)
        }.build()
    } else null
}

/**
 * Reusing a fileName overwrites the earlier file, because FileOutputStream truncates by default.
 */
fun saveBitmapToFile(fileName: String,bitmap: Bitmap): File {
    val cw = ContextWrapper(ApplicationHolder.application.applicationContext)
    val directory: File = cw.getDir("Images", Context.MODE_PRIVATE)
    val file = File(directory, fileName)
    val fos: OutputStream = FileOutputStream(file)
    // Quality 25 out of 100 trades image detail for a small upload.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fos)
    fos.flush()
    fos.close()
    return file
}


/**
 * The caller keeps ownership of ins: it is read to the end but not closed here.
 */
fun copyStreamToFile(ins: InputStream, outputFile: File?) {
    val outputStream = FileOutputStream(outputFile)
    outputStream.use { output ->
        val buffer = ByteArray(4 * 1024)
        while (true) {
            val byteCount = ins.read(buffer)
            // A negative count means end of stream; a zero-byte read also ends the loop.
            if (byteCount <= 0) break
            output.write(buffer, 0, byteCount)
        }
        output.flush()
    }
}

fun copyUriToFile(context: Context, uri: Uri): File? {
    var file: File? = null
    runSafely {
        val outputFile = File(context.filesDir.path + File.separatorChar + getFileName(context,uri))
        // check throws when the display name would place the file outside filesDir, for example a
        // name containing "../". An empty name resolves to filesDir itself, whose parent is not
        // filesDir, so that case fails too.
        check(outputFile.canonicalFile.parentFile == context.filesDir.canonicalFile)
        // Assigned only after the copy completes, so a failed copy returns null.
        val inputStream = context.contentResolver.openInputStream(uri)
        // use closes the provider stream even if the copy throws.
        inputStream.use {
            inputStream?.let { it1 -> copyStreamToFile(it1, outputFile) }
        }
        file = outputFile
    }
    return file
}

fun createRequestBodyFromUri(context: Context, uri: Uri): RequestBody? {
    var requestBody: RequestBody? = null
    runSafely {
        val file = copyUriToFile(context,uri)
        // The media type is fixed at image/jpg whatever the Uri's real content is; the file is
        // read only when OkHttp writes the body.
        file?.let { RequestBody.create("image/jpg".toMediaTypeOrNull(), it) }?.also { requestBody = it }
    }
    return requestBody
}

fun createRequestBodyFromBitmap(bitmap: Bitmap,fileName: String): RequestBody? {
    var requestBody: RequestBody? = null
    runSafely {
        val file = saveBitmapToFile(fileName,bitmap)
        requestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
    }
    return requestBody
}

/**
 * Takes the DISPLAY_NAME column of the first row the provider returns; the result stays "" if it
 * was not assigned.
 */
fun getFileName(context: Context, uri: Uri): String {
    var result = ""
    runSafely {
        val cursor: Cursor? = context.getContentResolver().query(uri, null, null, null, null)
        try {
            val nameIndex: Int = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            result = cursor.getString(nameIndex)
        } finally {
            // The cursor is closed on every path, including the forced unwrap failing on a null
            // cursor.
            cursor?.close()
        }
    }
    return result
}
