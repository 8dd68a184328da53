package com.brivavan.lc2.util;

import com.brivavan.lc2.info.FileLoader;
import com.brivavan.lc2.info.FileLoaderManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Singleton that loads forbidden substrings from data/string/invalid_word.txt and tests text
 * against them. Creating the single instance registers it with FileLoaderManager under its class
 * name, so the list is filled through the FileLoader load call. check then does a case-sensitive
 * substring scan over every loaded line.
 */
public class WordFilter implements FileLoader {
	private static WordFilter singleton = new WordFilter();
	
	public static WordFilter getInstance() {
		return singleton;
	}
	
	private ArrayList<String> invalidWordList = new ArrayList<>();
	
	private WordFilter() {
		FileLoaderManager.getInstance().register(getClass().getName(), this);
	}
	
	@Override
	public boolean load() {
		boolean result = loadInvalidWord();
		return result;
	}
	
	/**
	 * Returns true only when no loaded entry occurs anywhere inside word. For example, with the
	 * entry "ab", "cabin" returns false.
	 */
	public boolean check(String word) {
		for (String invalidWord : invalidWordList) {
			// An empty entry is contained in every word, so any word fails whenever the list holds
			// an empty line.
			if (word.contains(invalidWord)) {
				return false;
			}
		}
		return true;
	}
	
	private boolean loadInvalidWord() {
		// The list is cleared before the file is opened. If the open fails, the list stays empty
		// and check accepts every word.
		invalidWordList.clear();
		String path = FileUtil.getAbsolutePath("data/string/invalid_word.txt");
		try (InputStream is = new FileInputStream(path)) {
			BufferedReader bis = new BufferedReader(new InputStreamReader(is));
			String content = null;
			while ((content = bis.readLine()) != null) {
				// Each line is stored exactly as read, with no trimming.
				invalidWordList.add(content);
			}
			return true;
		} catch (Exception e) {
			LC2Logger.getLogger().error("Load invalid word failed: file[{}] exception[{}]", path, e.toString());
			return false;
		}
	}
}
