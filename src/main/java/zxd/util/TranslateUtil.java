package zxd.util;

import com.brivavan.engine.util.Callback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.MessageFormat;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;

public class TranslateUtil {

	public static final String TAIWAN = "zh-TW";
	public static final String CHINA = "zh-CN";
	public static final String ENGLISH = "en";
	public static final String JAPAN = "ja";
	public static final String GERMAN = "de";
	public static final String RUSSAN = "ru";

	/** the template for a translation request: the setting lc2.translate.template, else the stand-in's translate service on this machine. */
	protected static String URL_TEMPLATE = System.getProperty("lc2.translate.template", "http://127.0.0.1:30003/translate?langpair={0}&text={1}");
	
	static {
		// Runs when the class loads, so the first use of this class waits on a network request.
		init();
	}
	
	public static void init() {
		try {
			// Probe request. Any exception, including a missing result element, makes every later
			// request use the fallback template (the setting lc2.translate.fallback).
			translate("国外","en");
			System.out.println("国际翻译环境");
		}catch(Exception e) {
			URL_TEMPLATE = System.getProperty("lc2.translate.fallback", URL_TEMPLATE);
			System.out.println("国内翻译环境");
		}
	}
	
	public static void main(String[] args) {
		// Second probe; the static block has already run one.
		init();
		
		try {
			String str = "正在请求聊天内容";
			System.out.println(translate(str, CHINA));
			System.out.println(translate(str, TAIWAN));
			System.out.println(translate(str, JAPAN));
			System.out.println(translate(str, ENGLISH));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected static final String AUTO = "auto";

	/** encoding utf8. */
	protected static final String ENCODING = "UTF-8";

	/** id of the element holding the translation result. */
	protected static final String ID_RESULTBOX = "result_box";

	public static String enToCn(String englishString) {
		// Returns the empty string when translation fails for any reason.
		String s = "";
		try {
			s = translate(englishString, ENGLISH, CHINA);
		} catch (Exception e) {

		}
		return s;
	}
	
	public static String cnToEn(String englishString) {
		// Returns the empty string when translation fails for any reason.
		String s = "";
		try {
			s = translate(englishString, CHINA, ENGLISH);
		} catch (Exception e) {

		}
		return s;
	}

	public static String translate(String text, String target_lang) throws Exception {
		return translate(text, AUTO, target_lang);
	}

	/**
	 * Translate.
	 * 
	 * @param text         the text
	 * @param src_lang     the src_lang
	 * @param target_lang  the target_lang
	 * 
	 * @return the string
	 * 
	 * @throws Exception  if the request or parsing fails.
	 */
	public static String translate(String text, String src_lang, String target_lang) throws Exception {
		InputStream is = null;
		String result;
		try {
			// The pair is encoded as a single value, for example "auto|en" becomes "auto%7Cen".
			String url = MessageFormat.format(URL_TEMPLATE, URLEncoder.encode(src_lang + "|" + target_lang, "UTF-8"),
					URLEncoder.encode(text, "UTF-8"));
			is = downloadAsStream(url);
			// getElementById returns null when result_box is absent, and this line then throws
			// NullPointerException.
			result = Jsoup.parse(is, ENCODING, "").getElementById(ID_RESULTBOX).text();
		} finally {
			// is is still null if the download threw, and closeQuietly accepts that.
			IOUtils.closeQuietly(is);
		}
		return result;
	}

	public static void translate(String text,String target_lang,Callback callback) {
		// Runs on a new thread. The callback is called only on success, so a failure never reaches
		// the caller.
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream is = null;
				try {
					String url = MessageFormat.format(URL_TEMPLATE, URLEncoder.encode(AUTO + "|" + target_lang, "UTF-8"),
							URLEncoder.encode(text, "UTF-8"));
					is = downloadAsStream(url);
					String result = Jsoup.parse(is, ENCODING, "").getElementById(ID_RESULTBOX).text();
					callback.callback(result);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					IOUtils.closeQuietly(is);
				}
			}
		}).start();
	}
	
	/**
	 * Download as stream.
	 * 
	 * @param address the address
	 * 
	 * @return the input stream
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static InputStream downloadAsStream(String address) throws IOException {
		URL url = new URL(address);
		URLConnection conn = url.openConnection();

		conn.setRequestProperty("User-agent",
				" Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; SE 2.X MetaSr 1.0)");

		conn.setDoInput(true);
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.connect();
		return conn.getInputStream();
	}
	
	public static String cn2tw(String text) throws Exception {
		return translate(text, CHINA, TAIWAN);
	}

	public static String tw2cn(String text) throws Exception {
		return translate(text, TAIWAN, CHINA);
	}

	public static String en2tw(String text) throws Exception {
		return translate(text, ENGLISH, TAIWAN);
	}

	public static String tw2en(String text) throws Exception {
		return translate(text, TAIWAN, ENGLISH);
	}

	public static String jp2tw(String text) throws Exception {
		return translate(text, JAPAN, TAIWAN);
	}

	public static String tw2jp(String text) throws Exception {
		return translate(text, TAIWAN, JAPAN);
	}

}
