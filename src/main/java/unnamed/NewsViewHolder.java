package unnamed;

/**
 * Row tag of NewsAdapter; the holder keeps no views.
 */
class NewsViewHolder {
}
