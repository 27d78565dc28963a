// Stand-in for the networking library's error type (its artifact is not served).
package com.androidnetworking.error

/**
 * This class has only a message and a cause, whereas the library's ANError also carries an error
 * code, a body and a detail.
 */
class ANError : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
