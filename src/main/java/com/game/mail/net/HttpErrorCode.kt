/*
 * Overwrites error_code on the given response in place and returns nothing; whatever code it held
 * before is lost.
 */
package com.game.mail.net

import com.game.mail.net.response.BaseResponse

/**
 * After a failed request: puts the failure's code (the HTTP status, or -1 when no answer came) into the response
 * that the caller built in place of the server's, so that BaseResponse.accountError and getErrorCodeMessage read
 * it like a server's error code.
 */
fun applyHttpErrorCode(code: Int, response: BaseResponse<*>) {
    response.error_code = code
}
