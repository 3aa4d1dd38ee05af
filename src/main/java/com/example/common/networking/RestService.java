package com.example.common.networking;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description: 定义retrofit2请求的一些接口
 */
public interface RestService {
    /**
     * params中，key=sno，key=pno ...... <p>
     * get请求，页面上显示为params的value值（网址输入值），<p>
     * url = http://server.example:8080/2C502C08EE66/7301?sno=1&pno=2 <p>
     * sno和pno是针对params中的key而言<p>
     *
     * @param url
     * @param params
     * @return
     */
    @GET
    Call<String> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * 注解 +参数，注解的参数式id=...<p>
     * post请求<p>
     * url = http://server.example:8080/2C502C08EE66/7301?id=8888<p>
     * id是针对参数中的key<p>
     *
     * @param url
     * @param params Retrofit2 post方式，除了post请求参数需要使用注解外，用到了PathVariable方式应该在参数中加注解<p>
     *               @Path("id")注解为例，则此处进行参数传递时key应该用id<p>
     * @return
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    /**
     * post请求<p>
     *
     * @param url    请求url
     * @param body   请求参数
     * @return
     */
    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody body);


    /**
     * 注解 +参数<p>
     * put请求<p>
     * url = http://server.example:8080/2C502C08EE66/7301?sno=1&pno=2 <p>
     * id是针对参数中的key<p>
     *
     * @param url
     * @param params Retrofit2 post方式，除了post请求参数需要使用注解外，用到了PathVariable方式应该在参数中加注解<p>
     *               @Path("id")注解为例，则此处进行参数传递时key应该用id<p>
     * @return
     */
    @FormUrlEncoded
    @PUT
    Call<String> put(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    /**
     * put请求<p>
     *
     * @param url    请求url
     * @param body   请求参数
     * @return
     */
    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody body);

    /**
     * delete请求
     *
     * @param url
     * @param params
     * @return
     */
    @DELETE
    Call<String> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * get请求，下载流式数据<p>
     * 默认时异步，如同步：<p>
     * Call<ResponseBody> call = request.download(...)<p>
     * Response<ResponseBody> execute = call.execute();<p>
     * execute.body();<p>
     *
     * @param url
     * @param params
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * multipart 上传文件<p>
     *
     * @param url     请求url
     * @param partMap 特定参数，但是不能用来传递二进制文件 <p>
     * @param file    上传的文件
     */
    @Multipart
    @POST()
    Call<String> upload(
            @Url String url,
            @PartMap WeakHashMap<String, String> partMap,
            @Part MultipartBody.Part file
    );
}
