/*
 * Scrapes two web pages with Jsoup and turns them into HTML fragments for display. fetchWeiboHtml
 * walks every table row of the live news page and keeps the rows that have red text. It uses
 * isOutdated to compare each row's time with the click time in GoldenGirl.weiboText, counts newer
 * rows in newCount, and appends them to both the returned HTML and backup_html in different
 * colours. fetchCalendarHtml reformats the calendar table and wraps it between two copies of a
 * header row. Both methods reuse the doc field and report network failure through status; newCount
 * and backup_html only grow, so a fresh instance starts each fetch from zero.
 */
package com.lanlalin.goldengirl;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class NewsFetcher {

	static String weibo_url = "http://live.wallstreetcn.com";
	static String finance_url = "http://www.dailyfx.com.hk/calendar/index.html";
	Document doc;
	public String status;
	public String backup_html="";
	/**
	 * Raised by isOutdated for each post dated at or after the click time, and never reset.
	 */
	public int newCount;

	// true if the post was published before the last click time; counts newer posts
	private boolean isOutdated(long timestamp) {
		// Matches strings like "Fri Mar 09 14:39:13 +0800 2000", the layout of ClickTimeDao's
		// default value.
		String pattern = "EEE MMMM dd kk:mm:ss ZZZZZ yyyy";
		Date clickDateTime = null;
		boolean result = true;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);

		try {
			clickDateTime = sdf.parse(GoldenGirl.weiboText);

			// timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds Date
			// expects.
			Date publicTime = new Date(timestamp * 1000L);
		
			Log.i("", "publicTime :" + publicTime);
			Log.i("", "clickDateTime :" + clickDateTime);

			// after() is strict, so a post stamped exactly at the click time counts as new.
			if (clickDateTime.after(publicTime)) {
				Log.i("", "旧微博");

			} else {
				newCount ++;
				Log.i("", "新微博");
				result = false;
			}

		} catch (ParseException e) {
			// A click time that fails to parse leaves result true, so the post is treated as old
			// and newCount is not touched.
			e.printStackTrace();
			Log.e("", "format clickDateTime fail");
		}
		return result;
	}

	// the ten characters before the first ';' hold a unix time in seconds; -1 when they don't
	private static long parseTimestamp(String s){
		// Example: "abc1234567890;x" puts ';' at index 13, and the ten digits before it give
		// 1234567890. A missing ';' yields -1, which fails i < 10.
		int i = s.indexOf(";");
		if (i < 10 || !s.substring(i-10, i).matches("\\d{10}"))
			return -1;
		return Long.parseLong(s.substring(i-10, i));
	}

	public final String fetchCalendarHtml() {
		String html = "";
		String th;
		try {
			// 10000 is the Jsoup timeout in milliseconds.
			doc = Jsoup.parse(new URL(finance_url), 10000);
			Element t = null;
			ArrayList<String> finance_item = new ArrayList<String>();
			// A missing element leads to a NullPointerException below, which the generic catch
			// turns into the no-data message.
			t = doc.getElementById("inside-calendar");
			
			// The date is read from the first 11%-wide cell before those cells are removed further
			// down, so this step must stay first.
			String date = TextUtils.htmlEncode(t.select("tr td[width=11%]").first().text());
			th = "<table style=\"background: #e0e0e0; margin-bottom:10px;\"><tboby><tr></tr><tr><td width=\"10%\" align=\"center\"></td><td width=\"35%\" align=\"center\">"
					+ date
					+ "</td><td width=\"7%\" align=\"center\"></td><td width=\"12%\" align=\"center\">前值"
					+ "</td><td width=\"12%\" align=\"center\">预测"
					+ "</td><td width=\"12%\" align=\"center\">实际"
					+ "</td></tr></tboby></table>";
			// Only when some row contains the marker text are rows and cells restyled; otherwise
			// the table passes through unchanged.
			if(t.select("tr").text().indexOf("侦查中") != -1){
				for(Element e : t.select("tr")){
					if(e.text().indexOf("侦查中") != -1){
						Log.e("","etr侦查中");
						e.attr("style", "border-color:#6CE26C");
					}
				}
				// 12%-wide value cells that hold the marker are emptied and given a dashed left
				// border.
				for(Element e : t.select("tr").select("td[width=12%]")){
					if(e.text().indexOf("侦查中") != -1){
						e.text("");
						e.attr("style", "border-left:1px dashed #FF8800");
					}
				}
			}
			// The date column is dropped from every row because the date already appears in the
			// header.
			t.select("tr").select("td[width=11%]").remove();
			html = th + t.toString() + th ;
		} catch (MalformedURLException e) {
			// Network failures return an empty string with status FAIL, while any other exception
			// returns the fixed no-data message and leaves status unchanged.
			status = "FAIL";
		} catch (IOException e) {
			status = "FAIL";
		}catch (Exception e) {
			html = "今天无财经数据发布";
			Log.e("","no matter");
		}
		return html;

	}

	/**
	 * When method is "count", the first old row stops the loop; otherwise old rows are skipped and
	 * scanning continues.
	 */
	public final String fetchWeiboHtml(String method) {
		String html = "";

			try {
				doc = Jsoup.parse(new URL(weibo_url), 10000);
				Elements t = null;
				ArrayList<String> info = new ArrayList<String>();
				t = doc.getElementsByTag("tr");

				for (Element e : t) {
					String raw_datetime_str ="";
					String simple_datetime_str = "";
					// The time comes from the script elements inside time-class elements, joined
					// as HTML text so that parseTimestamp can find the digits before ';'.
					raw_datetime_str += e.getElementsByClass("time").select("script[lanaguage=javascript]:not([src~=[a-zA-Z0-9./\\s]+)");
					// Rows without red text are never parsed or counted.
					if (!e.getElementsByClass("red").text().isEmpty()) {
						SimpleDateFormat formatter = new SimpleDateFormat(
								"MM/dd HH:mm", Locale.US);
						// parseTimestamp returns -1 for a missing or malformed time.
						Long publicTime = parseTimestamp(raw_datetime_str);
						// a row without a time can't be told new or old
						if (publicTime < 0)
							continue;
						// The Long is formatted as milliseconds in the device's default time zone,
						// for example "03/09 14:39".
						simple_datetime_str = formatter.format(publicTime * 1000L);
						if (isOutdated(publicTime)){
							if(method == "count")
								break;
						}else{
							// The text is escaped once and reused in both fragments.
							String redText = TextUtils.htmlEncode(e.getElementsByClass("red").text());
							html += "<font color=\"#6CB1F1\">"
									+ redText
									+ "</font>" + " " + simple_datetime_str
									+ "<p></p>";
							// backup_html is a field, so repeated calls on one instance keep
							// appending to it.
							backup_html += "<font color=\"#72cf45\">"
									+ redText
									+ "</font>" + " " + simple_datetime_str
									+ "<p></p>";

						}
					}
				}

				// OK is set only when the loop finishes; other runtime exceptions propagate to the
				// caller without setting status.
				status = "OK";
			} catch (MalformedURLException e) {
				status = "FAIL";
			} catch (IOException e) {
				status = "FAIL";
			}
		return html;
	}//fetchWeiboHtml
}
