// Stand-in for Firebase Cloud Messaging's message: it holds the data map it is built with.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
