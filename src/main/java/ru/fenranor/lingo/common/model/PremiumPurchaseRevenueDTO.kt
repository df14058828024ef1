/*
 * A purchase paired with the revenue amount and currency it brought.
 */
package ru.fenranor.lingo.common.model

data class PremiumPurchaseRevenueDTO(val purchaseDTO: PremiumPurchaseDTO, val revenue: Float, val currency: String)
