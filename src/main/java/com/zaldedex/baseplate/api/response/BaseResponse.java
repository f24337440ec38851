/*
 * Empty common parent for response types; ForgotPasswordResponse extends it.
 */
package com.zaldedex.baseplate.api.response;

public class BaseResponse {
}
