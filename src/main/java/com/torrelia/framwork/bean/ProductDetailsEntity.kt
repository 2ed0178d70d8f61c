package com.torrelia.framwork.bean

/** A product of the online shop that the shopping apps can open. */
class ProductDetailsEntity {
    var productId: String = ""
    var url: String = ""
}
