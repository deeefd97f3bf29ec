// Stand-in for the system media provider (MediaStore, authority "media"; the Robolectric host has none): keeps each inserted item's values and its bytes in a file; the host registers it.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.BaseColumns
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

class MediaProvider : ContentProvider() {
    private val items = LinkedHashMap<Long, Pair<String, ContentValues>>()
    private var lastId = 0L

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = ++lastId
        items[id] = uri.toString() to ContentValues(values ?: ContentValues()).apply { put(BaseColumns._ID, id) }
        return ContentUris.withAppendedId(uri, id)
    }

    private fun select(uri: Uri) = items.filter { (id, item) ->
        item.first == uri.toString() || ContentUris.withAppendedId(Uri.parse(item.first), id) == uri
    }.values.map { it.second }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(BaseColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE)
        return MatrixCursor(columns).apply { select(uri).forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun getType(uri: Uri): String? = select(uri).singleOrNull()?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        if (select(uri).size != 1) throw FileNotFoundException(uri.toString())
        val file = File(context!!.cacheDir, "media/" + ContentUris.parseId(uri))
        file.parentFile!!.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val rows = select(uri)
        rows.forEach { it.putAll(values ?: ContentValues()) }
        return rows.size
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val ids = items.filterValues { it.second in select(uri) }.keys.toList()
        ids.forEach { items.remove(it) }
        return ids.size
    }
}
