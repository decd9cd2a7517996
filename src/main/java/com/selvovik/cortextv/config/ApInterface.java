/*
 * Declares the Retrofit POST calls for images, videos, tokens and scrolling banner text; each call
 * takes its full address through @Url, resolved against the client's base URL, and Gson parses the
 * reply.
 */
package com.selvovik.cortextv.config;

import com.selvovik.cortextv.data.ImageInfo;
import com.selvovik.cortextv.data.ScrollBanner;
import com.selvovik.cortextv.data.TokenResponse;
import com.selvovik.cortextv.data.VideoInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApInterface {
    @POST
    Call<List<ImageInfo>> getImageList(@Url String requestURL);

    @POST
    Call<List<VideoInfo>> getVideosList(@Url String requestURL);

    @POST
    Call<TokenResponse> getTokenList(@Url String requestURL);

    @POST
    Call<List<ScrollBanner>> getScrollBannerText(@Url String requestURL);
}
