/*
 * Shows and edits the member profile. On view creation it fetches the profile through MMAPI, keeps
 * the raw JSON in mInfoJsonData and fills the form with email, phone and address partly masked. A
 * picked photo is copied to cache and compressed on an IO coroutine, which then sets mImageUri.
 * Saving validates the form in checkData and swaps masked fields back to their stored values. It
 * uploads the compressed photo first when there is one, and only then sends the profile fields,
 * caching name and photo URL in MMFavor along the way.
 */
package com.pelromex.ftvnews.member

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.pelromex.api.MMAPI
import com.pelromex.api.MMFavor
import com.pelromex.api.MMToast
import com.pelromex.ftvnews.R
import com.pelromex.ftvnews.databinding.FragmentInfoBinding
import com.pelromex.ftvnews.utils.Utils
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

class InfoFragment : Fragment() {

    private var _binding: FragmentInfoBinding? = null
    /**
     * Non-null view of _binding, valid only from onCreateView until onDestroy clears it; reading
     * it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Non-null only after a picked photo has finished compressing, which is what tells saveImage
     * there is a new photo to upload.
     */
    private var mImageUri: Uri? = null
    /**
     * Raw profile from getUserInfo; checkData reads its fsEmail, fsPhone and fsAddress when the
     * form still shows masked text. It is assigned before setData runs, so masked text never
     * appears on screen without it.
     */
    private lateinit var mInfoJsonData: JsonObject

    /**
     * Shared with the date picker, which opens on the last date chosen here, or on the current
     * date until one is chosen, since the loaded birthday string is never parsed into it.
     */
    private val calender: Calendar = Calendar.getInstance()

    /**
     * One listener serves both the save button and the photo mask, dispatching on the view id.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_save -> checkData()

            R.id.iv_head_photo_mask ->
                pickImage.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )

        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A cancelled picker delivers null, which leaves the current
     * photo and mImageUri untouched.
     */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            try {
                Log.d("PhotoPicker", uri.toString())
                compressAndSetImage(uri)


            } catch (e: Exception) {
                // Only errors raised before the coroutine launches reach this catch, such as
                // copying the uri to cache; compression errors go to the scope's exception handler
                // instead.
                MMToast.showTextToast(e.toString())
            }

        }

    }

    private val dateListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calender.set(year, month, day)
            // The dialog's month is zero-based like Calendar's, so formatting calender.time with
            // MM prints the ordinary month number.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
            binding.tvBirthday.setText(dateFormat.format(calender.time))

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to
        // container itself.
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        binding.btnSave.setOnClickListener(mOnClickListener)
        binding.ivHeadPhotoMask.setOnClickListener(mOnClickListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // setData fills the form only from getInfo's success callback.
        getInfo()


        // Index 0 means not provided; checkData maps only 男 to M and 女 to F and sends an empty
        // string for anything else.
        val sex = arrayOf("不提供", "男", "女")
        val sexAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sex)
        binding.tvSex.setAdapter(sexAdapter)
        binding.tvSex.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                if (position == 0) {
                    // Picking the not-provided entry blanks the field, so checkData sends an empty
                    // sex rather than the label text.
                    binding.tvSex.setText("")
                }
            }
        binding.tvBirthday.setOnClickListener {
            openDatePicker()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    // Loads the member profile and fills in the form
    private fun getInfo() {
        MMAPI.showProgressDialog(requireActivity())
        MMAPI.getInstance()
            .getUserInfo(object : MMAPI.MMCustomCallBack() {
                override fun onFinish() {}
                override fun onResponse() {}
                override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                    return false
                }

                override fun onSuccess(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ) {
                    mInfoJsonData = responseJsonObject
                    setData(responseJsonObject)
                }

                override fun onSuccessFailure(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                    responseJsonObject: JsonObject
                ): Boolean {
                    // A failed load leaves nothing to edit, so the callback passed with the dialog
                    // finishes the host activity.
                    Utils.showStatusDialog(
                        requireContext(),
                        false,
                        responseJsonObject["Desc"].asString
                    ) {
                        requireActivity().finish()
                    }
                    return false
                }
            })
    }


    private fun setData(jsonObject: JsonObject) {
        val photoUrl = jsonObject["fsImage"].asString
        val name = jsonObject["fsName"].asString
        // The cached account name is refreshed on every load, and again in saveInfo after a
        // successful save.
        MMFavor.getInstance().account.userName = name
        val gender = jsonObject["fsGender"].asString
        val birth = jsonObject["fsBirthday"].asString
        val email = jsonObject["fsEmail"].asString
        val phone = jsonObject["fsPhone"].asString
        val address = jsonObject["fsAddress"].asString
        val recommendCode = jsonObject["fsRecommendCode"].asString

        if (!TextUtils.isEmpty(photoUrl)) {
            // The same drawable serves as placeholder and error image, so a slow or failed load
            // shows the default avatar.
            Picasso.get().load(photoUrl)
                .placeholder(R.drawable.ic_head_photo)
                .error(R.drawable.ic_head_photo)
                .into(binding.ivHeadPhoto)
            // The cached photo URL is replaced only when the profile carries a non-empty one.
            MMFavor.getInstance().account.photo = photoUrl
        } else {
            binding.ivHeadPhoto.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_head_photo,
                    requireContext().theme
                )
            )
        }
        binding.etName.setText(name)


        // Gender codes other than M and F leave the field as it was; the false argument keeps the
        // dropdown from filtering and popping up on this programmatic text.
        if (gender.length > 0) {
            if (gender == "M") {
                binding.tvSex.setText("男", false)

            } else if (gender == "F") {
                binding.tvSex.setText("女", false)
            }
        }

        if (birth.length > 0) {
            binding.tvBirthday.setText(birth)
        }


        // Mask personal data: email local part after the first 3 chars, middle phone digits, address digits
        binding.etEmail.setText(email.replace("(?<=.{3}).(?=.*@)".toRegex(), "*"))

        // Keeps four digits, masks three, keeps three: 0912345678 becomes 0912***678. Only a run
        // of ten digits forms a match, so a shorter number is shown unmasked.
        binding.etPhone.setText(phone.replace("(\\d{4})\\d{3}(\\d{3})".toRegex(), "$1***$2"))
        // Every digit becomes an asterisk, which is why checkData treats any asterisk in the
        // address as untouched.
        binding.etAddress.setText(address.replace("[0-9]".toRegex(), "*"))

        // A stored recommendation code is shown read-only; checkData still reads the field and
        // sends it back unchanged.
        if (recommendCode.length > 0) {
            binding.etRecommendCode.setText(recommendCode)
            binding.etRecommendCode.isEnabled = false
        }
    }


    /**
     * Validation stops at the first failing check and shows one message. Name is required, while
     * email, phone and birthday are checked only when non-empty.
     */
    private fun checkData() {
        val name = binding.etName.text.toString()
        val sex = if (binding.tvSex.text.toString() == "男") {
            "M"
        } else if (binding.tvSex.text.toString() == "女") {
            "F"
        } else {
            ""
        }


        // Fields still showing the mask keep their stored value
        var email = ""
        if (binding.etEmail.text.toString().contains("*")) {
            email = mInfoJsonData["fsEmail"].asString

        } else {
            email = binding.etEmail.text.toString()
        }

        var phone = ""
        // Phone is matched on three asterisks, the exact mask that setData writes.
        if (binding.etPhone.text.toString().contains("***")) {
            phone = mInfoJsonData["fsPhone"].asString

        } else {
            phone = binding.etPhone.text.toString()
        }
        val birthday = binding.tvBirthday.text.toString()

        var address = ""
        if (binding.etAddress.text.toString().contains("*")) {
            address = mInfoJsonData["fsAddress"].asString

        } else {
            address = binding.etAddress.text.toString()
        }
        val recommendCode = binding.etRecommendCode.text.toString()



        if (TextUtils.isEmpty(name)) {
            Utils.showStatusDialog(requireContext(), false, "請輸入姓名")
        } else if (email.length > 0 && !Utils.isEmailValid(email)) {
            Utils.showStatusDialog(requireContext(), false, "信箱格式錯誤")
        } else if (phone.length > 0 && !Utils.isPhoneValid(phone)) {
            Utils.showStatusDialog(requireContext(), false, "手機格式錯誤")
        } else if (birthday.length > 0 && !Utils.isDateValid(birthday)) {
            Utils.showStatusDialog(requireContext(), false, "日期格式錯誤")

        } else {


            // Reached only when every check passes.
            saveImage(name, sex, email, phone, birthday, address, recommendCode)
        }
    }

    private fun saveImage(
        name: String,
        sex: String,
        email: String,
        phone: String,
        birthday: String,
        address: String,
        recommendCode: String
    ) {
        var file: File? = null
        // When Utils.getPath cannot resolve the uri, the photo is skipped and only the profile
        // fields are saved.
        if (mImageUri != null) {
            val filePath = Utils.getPath(requireContext(), mImageUri!!)
            if (filePath != null) {

                file = File(filePath)
            }
        }
        // With a file, the upload must succeed before saveInfo runs; a rejected upload shows the
        // server's Desc and saves nothing.
        if (file != null) {
            MMAPI.showProgressDialog(requireActivity())
            MMAPI.getInstance()
                .updateImage(file, object : MMAPI.MMCustomCallBack() {
                    override fun onFinish() {}
                    override fun onResponse() {}
                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        return false
                    }

                    override fun onSuccess(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ) {
                        // The cached photo becomes the URL returned by the upload, before the
                        // profile fields are sent.
                        MMFavor.getInstance().account.photo =
                            responseJsonObject["fsImage"].asString

                        saveInfo(
                            name,
                            sex,
                            email,
                            phone,
                            birthday,
                            address,
                            recommendCode
                        )

                    }

                    override fun onSuccessFailure(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ): Boolean {
                        Utils.showStatusDialog(
                            requireContext(),
                            false,
                            responseJsonObject["Desc"].asString
                        )
                        return false
                    }
                })

        } else {
            saveInfo(
                name,
                sex,
                email,
                phone,
                birthday,
                address,
                recommendCode
            )

        }

    }

    private fun saveInfo(
        name: String,
        sex: String,
        email: String,
        phone: String,
        birthday: String,
        address: String,
        recommendCode: String
    ) {
        MMAPI.showProgressDialog(requireActivity())
        // Argument order differs from this method's parameters: birthday comes before email and
        // phone here.
        MMAPI.getInstance()
            .updateInfo(
                name,
                sex,
                birthday,
                email,
                phone,
                address,
                recommendCode,
                object : MMAPI.MMCustomCallBack() {
                    override fun onFinish() {}
                    override fun onResponse() {}
                    override fun onFailureQQ(call: Call<JsonObject>, t: Throwable): Boolean {
                        return false
                    }

                    override fun onSuccess(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ) {
                        // The name is cached only once the server accepts it; the success dialog's
                        // callback then finishes the host activity.
                        MMFavor.getInstance().account.userName = name
                        Utils.showStatusDialog(
                            requireContext(),
                            true,
                            "儲存成功"
                        ) { requireActivity().finish() }
                    }

                    override fun onSuccessFailure(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                        responseJsonObject: JsonObject
                    ): Boolean {

                        Utils.showStatusDialog(
                            requireContext(),
                            false,
                            responseJsonObject["Desc"].asString
                        )
                        return false
                    }
                })
    }

    /**
     * Copies the uri into cache on the calling thread, then compresses on Dispatchers.IO in a
     * scope of its own. A second pick launches a separate job, and whichever finishes last sets
     * mImageUri.
     */
    @Throws(FileNotFoundException::class)
    fun compressAndSetImage(result: Uri) {

        val parentJob = Job()
        // A failed compression is shown as a toast, as the picker callback does, while the screen
        // is still there.
        val scope = CoroutineScope(Dispatchers.IO + parentJob + CoroutineExceptionHandler { _, e ->
            activity?.runOnUiThread { MMToast.showTextToast(e.toString()) }
        })

        val filePath = Utils.copyUriToCache(requireContext(), result).path
        Logger.i("FilePath: $filePath")
        val context = requireContext()
        scope.launch {
            val compressedImageFile = Compressor.compress(context, File(filePath!!)) {
                // Quality 50 JPEG, with size capping the result at 2_097_152 bytes, which is 2 ×
                // 1024 × 1024.
                quality(50)
                format(Bitmap.CompressFormat.JPEG)
                size(2_097_152)
            }

            // This is the only place mImageUri is set, so saveImage uploads a photo only after
            // compression has finished. The preview is updated on the UI thread, if the screen is
            // still there.
            mImageUri = Uri.fromFile(compressedImageFile)
            activity?.runOnUiThread {
                mImageUri?.let { _binding?.ivHeadPhoto?.setImageURI(it) }
            }


        }


    }

    /**
     * Opens on the date held in calender; dateListener writes the choice back into it and into
     * tvBirthday.
     */
    fun openDatePicker() {
        DatePickerDialog(
            requireContext(),
            dateListener,
            calender.get(Calendar.YEAR),
            calender.get(Calendar.MONTH),
            calender.get(Calendar.DAY_OF_MONTH)
        ).show()
    }


}
