package com.scholar.common.data

// Field names are the server's JSON names; the defaults give Gson a no-argument constructor.
data class WidgetInfoEntity(
    val id: Int = 0,
    val status: Int = 0,
    val subject: String = "",
    val img: String = "",
    val h5_url: String = ""
)
