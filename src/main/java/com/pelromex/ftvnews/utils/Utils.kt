package com.pelromex.ftvnews.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.pelromex.ftvnews.databinding.DialogChannelBinding
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dialogs, input checks and small conversions shared by the member screens and the lists.
 */
object Utils {

    /**
     * Shows [message] in the dialog_channel card with one OK button. The icon above the text tells
     * success (info) from failure (alert). [onDismiss] runs once the dialog is gone, however it
     * was closed.
     */
    fun showStatusDialog(
        context: Context,
        success: Boolean,
        message: String,
        onDismiss: (() -> Unit)? = null
    ) {
        val binding = DialogChannelBinding.inflate(LayoutInflater.from(context))
        binding.tvMessage.text = message
        binding.tvMessage.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (success) android.R.drawable.ic_dialog_info else android.R.drawable.ic_dialog_alert,
            0,
            0
        )
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        // The card draws its own background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnOk.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
    }

    /**
     * Asks the user to log in, or with [isLogout] to confirm logging out. [onConfirm] runs only on
     * the positive button.
     */
    fun showLoginDialog(context: Context, isLogout: Boolean = false, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(if (isLogout) "確定要登出嗎？" else "此功能需要登入會員，是否前往登入？")
            .setPositiveButton(if (isLogout) "登出" else "登入") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Confirms deleting the account. [onConfirm] runs only on the positive button.
     */
    fun showDeleteDialog(context: Context, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("刪除帳號")
            .setMessage("刪除後帳號資料將無法復原，確定要刪除嗎？")
            .setPositiveButton("刪除") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Taiwan mobile numbers: 09 followed by 8 digits, e.g. 0912345678.
     */
    fun isPhoneValid(phone: String): Boolean = Regex("09\\d{8}").matches(phone)

    /**
     * A real calendar date written yyyy-MM-dd, e.g. 2000-02-29 but not 2001-02-29.
     */
    fun isDateValid(date: String): Boolean {
        if (!Regex("\\d{4}-\\d{2}-\\d{2}").matches(date)) return false
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.isLenient = false
        return try {
            format.parse(date)
            true
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * The file path behind a file Uri, or the MediaStore DATA column of a content Uri; null when
     * there is none.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
            }
        return null
    }

    /**
     * Copies the content of [uri] into the cache directory and returns the copy. Each call
     * overwrites the previous copy.
     */
    fun copyUriToCache(context: Context, uri: Uri): File {
        val file = File(context.cacheDir, "picked_image")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * The activity behind [context], unwrapping ContextWrappers; null when there is none.
     */
    fun scanForActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Compares dotted version names part by part as numbers; missing or non-numeric parts count
     * as 0. Returns -1, 0 or 1, e.g. ("1.2", "1.10") gives -1.
     */
    fun compareVersionNames(version1: String, version2: String): Int {
        val parts1 = version1.split(".")
        val parts2 = version2.split(".")
        for (i in 0 until maxOf(parts1.size, parts2.size)) {
            val n1 = parts1.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val n2 = parts2.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (n1 != n2) return if (n1 < n2) -1 else 1
        }
        return 0
    }

    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
            .toInt()
}
