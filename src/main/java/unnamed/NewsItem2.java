package unnamed;

/**
 * One feed entry; link is null when the feed line has four fields.
 */
public class NewsItem2 {
    public int id;
    public String date;
    public String dayId;
    public String text;
    public String link;
    public boolean isNew;
}
