/*
 * A mutable record for one other-apps entry. Its public string fields are assigned directly and
 * start out null.
 */
package unnamed;

/**
 * One entry of the "other apps" menu; icon is a drawable name.
 */
public class OtherAppItem {
    public String name;
    public String link;
    public String price;
    public String description;
    public String icon;
}
