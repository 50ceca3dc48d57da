package com.lib.request

import android.content.Context
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCompanionReqDataDisRectClosure3(
    private val context: Context,
    private val previewDir: String,
    private val callback: Request.Callback<*>,
    private val beanType: Type
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A network failure is passed on to the callback, as newRetrofitReqData's own callbacks do.
        callback.onFail(t)
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // The list is parsed into nodes of the bean type, saved under previewDir and reported, as
        // newRetrofitReqData's own callbacks do.
        val reqDateType = TypeToken.getParameterized(
            JsonResult::class.java,
            *arrayOf<Type?>(beanType)
        ).type
        Request.handleResponse(context, previewDir, response, callback, reqDateType)
    }
}
