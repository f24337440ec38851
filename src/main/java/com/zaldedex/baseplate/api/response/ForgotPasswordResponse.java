/*
 * Gson model for the forgot-password reply that maps the JSON field "name".
 */
package com.zaldedex.baseplate.api.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends BaseResponse {
    @SerializedName("name")
    private String name;


}
