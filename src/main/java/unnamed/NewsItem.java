/*
 * Plain record of one news entry whose identity is its numeric id alone; two items with different
 * text but the same id count as equal.
 */
package unnamed;

/**
 * One feed entry; link is null when the feed line has four fields.
 */
public class NewsItem {
    public int id;
    public String date;
    public String dayId;
    public String text;
    public String link;
    public boolean isNew;

    /** Items are the same news when their ids match (ActivityNewCenter finds new items by it). */
    @Override
    public boolean equals(Object o) {
        return o instanceof NewsItem && ((NewsItem) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, so hashed collections match
        // items by id alone.
        return id;
    }
}
