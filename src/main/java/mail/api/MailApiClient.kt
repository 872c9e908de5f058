package mail.api

/**
 * Forwards every MailApi call to a Retrofit proxy, created from RetrofitHolder.retrofit when this object is first
 * used. Retrofit builds each request from the annotations on MailApi's own methods: the path, and the form fields
 * in the order of the parameters (a null String field is dropped from the form rather than sent empty, an Int or
 * Long one is always sent as its decimal digits). The calls are suspend functions; an HTTP error status comes back
 * as retrofit2.HttpException, which the callers turn into an error code with applyHttpErrorCode.
 */
object MailApiClient : MailApi by RetrofitHolder.retrofit.create(MailApi::class.java)
