package com.lorrozo.crescendo.core.common.tracks

/**
 * How tracks are listed: by which content and in which direction. The ordinals of both enums are
 * stored and index the order spinner's entries, so their order is fixed.
 */
data class TrackOrder(
    val contentOrder: TrackContentOrder,
    val orderType: TrackOrderType,
) {
    /**
     * New entries go last, since moving one would change what stored ordinals and spinner
     * positions mean.
     */
    enum class TrackContentOrder { TITLE, ARTIST, ALBUM, DATE, NUMBER_IN_ALBUM }

    enum class TrackOrderType { ASC, DESC }
}
