/*
 * Holds two flags, isAuthorized and isPremium, as one value with data-class equality and copy.
 */
package ru.fenranor.lingo.premium_subscriptions.model

data class BuySubscriptionDTO(val isAuthorized: Boolean, val isPremium: Boolean)
