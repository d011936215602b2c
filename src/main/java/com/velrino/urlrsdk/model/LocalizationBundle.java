/*
 * Keeps localization JSON and eight blocking-page texts in app files, and tells callers whether
 * new copies differ from the stored ones. blockingPagesChanged treats each incoming page as
 * Base64, decodes it and compares it with the stored file. saveBlockingPages writes the pages
 * under fixed file keys that loadBlockingPages reads back into a BlockingPages holder.
 * Localization JSON goes through saveLocalizations, which writes only when the text differs, and
 * comes back through loadLocalizations. All methods use ContextHolder's app context, and both
 * change checks share isValueChanged.
 */
package com.velrino.urlrsdk.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class LocalizationBundle {

	/**
	 * Filled by loadBlockingPages, which returns an instance only when all eight fields were read
	 * non-empty.
	 */
	public static class BlockingPages {
		public String generalPage;
		public String badSslPage;
		public String downloadPage;
		public String zpPage;
		public String teBlockPage;
		public String teFailPage;
		public String teProgressPage;
		public String teApprovedPage;
	}

	/**
	 * Reports whether value differs from the file stored under key. With is64 the incoming value
	 * is Base64-decoded as UTF-8 first. Both sides are trimmed and compared ignoring case, so a
	 * copy that differs only in letter case or surrounding whitespace counts as unchanged. Any
	 * exception, such as invalid Base64 or a failed read, makes the answer true, so a missing or
	 * unreadable file counts as changed.
	 */
	private static boolean isValueChanged(String key, String value, boolean is64) {
		Context context = ContextHolder.getAppContext();
		try {
			String old = FileUtils.readTextFile(context, key);
			if (is64) {
				// This variable holds the decoded incoming value, not the stored one.
				String oldDecoded = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
				if (oldDecoded.equalsIgnoreCase(old.trim())) return false;
			}
			else {
				if (value.trim().equalsIgnoreCase(old.trim())) return false;
			}
		}
		catch (Throwable ignored) {
		}
		return true;
	}

	/**
	 * Returns false, not true, when any page is empty, so incomplete input never looks like a
	 * change. Otherwise the pages are checked in a fixed order and the method returns true at the
	 * first one whose stored copy differs. For example, if only the download page changed, the
	 * first two checks return false and the third returns true.
	 */
	public static boolean blockingPagesChanged(String generalPage,
	                                           String badSslPage,
	                                           String downloadPage,
	                                           String zpPage,
	                                           String teBlockPage,
	                                           String teFailPage,
	                                           String teProgressPage,
	                                           String teApprovedPage) {
		if (TextUtils.isEmpty(generalPage) || TextUtils.isEmpty(badSslPage) || TextUtils.isEmpty(downloadPage) ||
		    TextUtils.isEmpty(zpPage) || TextUtils.isEmpty(teBlockPage) || TextUtils.isEmpty(teFailPage) ||
		    TextUtils.isEmpty(teProgressPage) || TextUtils.isEmpty(teApprovedPage)) {
			return false;
		}
		if (isValueChanged("aws_onp_general_page", generalPage, true)) return true;
		if (isValueChanged("aws_onp_bad_ssl_page", badSslPage, true)) return true;
		if (isValueChanged("aws_onp_download_page", downloadPage, true)) return true;
		if (isValueChanged("aws_onp_zp_page", zpPage, true)) return true;
		if (isValueChanged("aws_onp_te_block_page", teBlockPage, true)) return true;
		if (isValueChanged("aws_onp_te_fail_page", teFailPage, true)) return true;
		if (isValueChanged("aws_onp_te_progress_page", teProgressPage, true)) return true;
		return isValueChanged("aws_onp_te_approved_page", teApprovedPage, true);
	}

	/**
	 * Compares the JSON text with the stored onp_localization file and writes only when they
	 * differ. Returns false when nothing changed or the write fails, and true after a successful
	 * write.
	 */
	public static boolean saveLocalizations(JSONObject localizations) {
		try {
			// Plain comparison: the localization text is compared as given, without Base64
			// decoding.
			if (!isValueChanged("onp_localization", localizations.toString(), false)) {
				return false;
			}

			Context context = ContextHolder.getAppContext();
			if (!FileUtils.writeTextFile(context, "onp_localization", localizations.toString(), false)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveLocalizations: onp_localization FAILED");
				return false;
			}
		}
		catch (Throwable error) {
			UrlReputationSdk.LogE("LocalizationBundle", "saveLocalizations " + error);
		}
		return true;
	}

	/**
	 * Returns the stored localization text, or null when the file is empty or the read throws.
	 */
	public static String loadLocalizations() {
		try {
			Context context = ContextHolder.getAppContext();
			String localizations = FileUtils.readTextFile(context, "onp_localization");
			if (TextUtils.isEmpty(localizations)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadLocalizations: no onp_localization");
				return null;
			}
			return localizations;
		}
		catch (Throwable error) {
			UrlReputationSdk.LogE("LocalizationBundle", "loadLocalizations " + error);
			return null;
		}
	}

	/**
	 * Rejects the whole set if any page is empty, then writes the eight files in a fixed order and
	 * stops at the first failed write. Files earlier in that order stay written, so a false result
	 * can leave a mix of new and old pages in storage.
	 */
	public static boolean saveBlockingPages(String generalPage,
	                                        String badSslPage,
	                                        String downloadPage,
	                                        String zpPage,
	                                        String teBlockPage,
	                                        String teFailPage,
	                                        String teProgressPage,
	                                        String teApprovedPage) {
		try {
			if (TextUtils.isEmpty(generalPage) || TextUtils.isEmpty(badSslPage) || TextUtils.isEmpty(downloadPage) ||
			    TextUtils.isEmpty(zpPage) || TextUtils.isEmpty(teBlockPage) || TextUtils.isEmpty(teFailPage) ||
			    TextUtils.isEmpty(teProgressPage) || TextUtils.isEmpty(teApprovedPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: empty page(s)");
				return false;
			}

			Context context = ContextHolder.getAppContext();
			if (!FileUtils.writeTextFile(context, "aws_onp_general_page", generalPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_general_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_bad_ssl_page", badSslPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_bad_ssl_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_download_page", downloadPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_download_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_zp_page", zpPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_zp_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_te_block_page", teBlockPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_te_block_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_te_fail_page", teFailPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_te_fail_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_te_progress_page", teProgressPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_te_progress_page FAILED");
				return false;
			}
			if (!FileUtils.writeTextFile(context, "aws_onp_te_approved_page", teApprovedPage, true)) {
				UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: aws_onp_te_approved_page FAILED");
				return false;
			}
			// Logged only after all eight writes succeed.
			UrlReputationSdk.LogI("LocalizationBundle", "saveBlockingPages: saved");
		}
		catch (Throwable error) {
			UrlReputationSdk.LogE("LocalizationBundle", "saveBlockingPages: " + error);
			return false;
		}
		return true;
	}

	/**
	 * Reads the eight files in the same order saveBlockingPages writes them and returns null at
	 * the first empty one, so callers get either a complete set or nothing.
	 */
	public static BlockingPages loadBlockingPages() {
		try {
			BlockingPages blockingPages = new BlockingPages();

			Context context = ContextHolder.getAppContext();

			blockingPages.generalPage = FileUtils.readTextFile(context, "aws_onp_general_page");
			if (TextUtils.isEmpty(blockingPages.generalPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_general_page");
				return null;
			}

			blockingPages.badSslPage = FileUtils.readTextFile(context, "aws_onp_bad_ssl_page");
			if (TextUtils.isEmpty(blockingPages.badSslPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_bad_ssl_page");
				return null;
			}

			blockingPages.downloadPage = FileUtils.readTextFile(context, "aws_onp_download_page");
			if (TextUtils.isEmpty(blockingPages.downloadPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_download_page");
				return null;
			}

			blockingPages.zpPage = FileUtils.readTextFile(context, "aws_onp_zp_page");
			if (TextUtils.isEmpty(blockingPages.zpPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_zp_page");
				return null;
			}

			blockingPages.teBlockPage = FileUtils.readTextFile(context, "aws_onp_te_block_page");
			if (TextUtils.isEmpty(blockingPages.teBlockPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_te_block_page");
				return null;
			}

			blockingPages.teFailPage = FileUtils.readTextFile(context, "aws_onp_te_fail_page");
			if (TextUtils.isEmpty(blockingPages.teFailPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_te_fail_page");
				return null;
			}

			blockingPages.teProgressPage = FileUtils.readTextFile(context, "aws_onp_te_progress_page");
			if (TextUtils.isEmpty(blockingPages.teProgressPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_te_progress_page");
				return null;
			}

			blockingPages.teApprovedPage = FileUtils.readTextFile(context, "aws_onp_te_approved_page");
			if (TextUtils.isEmpty(blockingPages.teApprovedPage)) {
				UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: no aws_onp_te_approved_page");
				return null;
			}

			// Logs each page's length rather than its content.
			UrlReputationSdk.LogI("LocalizationBundle", "loadBlockingPages: loaded " +
			    		(TextUtils.isEmpty(blockingPages.generalPage) ? 0 : blockingPages.generalPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.badSslPage) ? 0 : blockingPages.badSslPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.downloadPage) ? 0 : blockingPages.downloadPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.zpPage) ? 0 : blockingPages.zpPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.teBlockPage) ? 0 : blockingPages.teBlockPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.teFailPage) ? 0 : blockingPages.teFailPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.teProgressPage) ? 0 : blockingPages.teProgressPage.length()) + " " +
			    		(TextUtils.isEmpty(blockingPages.teApprovedPage) ? 0 : blockingPages.teApprovedPage.length()));
			return blockingPages;
		}
		catch (Throwable error) {
			UrlReputationSdk.LogE("LocalizationBundle", "loadBlockingPages: " + error);
			return null;
		}
	}
}
