// Stand-in for Firebase Cloud Messaging's client, which needs Google Play services and Google's
// push servers: it keeps the set of subscribed topics, nothing more.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val topics = LinkedHashSet<String>()

    /**
     * This returns Unit, whereas Firebase returns a Task for the subscription.
     */
    fun subscribeToTopic(topic: String) {
        topics.add(topic)
    }

    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
