/*
 * Plain holder with public fields. getMessage fills only id, title, subtitle, text and date, and
 * the other fields keep their defaults there.
 */
package unnamed;

/**
 * One message row. type is "1" for published, "2" for user-made and "3" for online messages.
 */
public class MessageItem {
	public int id;
	public String title;
	public String subtitle;
	public String text;
	public String date;
	public String type;
	public int number;
	public int count;
	public int order;
	public boolean selected;
	public boolean fromUser;
	public int favorite;
	public String sendCount;
	public boolean remote;
	public int onlineSentCount;
	public int usage;
}
