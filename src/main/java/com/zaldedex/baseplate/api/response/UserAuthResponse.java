/*
 * An empty subclass of BaseResponse, the response type for log-in and register calls.
 */
package com.zaldedex.baseplate.api.response;

public class UserAuthResponse extends BaseResponse {
}
