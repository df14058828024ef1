// Stand-in for the sign-in service (Firebase Authentication is not served here): accounts live in this process only.
package com.google.firebase.auth

import java.util.UUID

class FirebaseUser(val uid: String, val isAnonymous: Boolean)

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /**
     * The library's signInAnonymously returns a Task, not the user at once.
     */
    fun signInAnonymously(): FirebaseUser = FirebaseUser(UUID.randomUUID().toString(), true).also { currentUser = it }

    /** Signs in a real account; an anonymous account keeps its uid, as when it is linked. */
    fun signIn(): FirebaseUser =
        FirebaseUser(currentUser?.uid ?: UUID.randomUUID().toString(), false).also { currentUser = it }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
