/*
 * Derives a channel string from the installed APK. The first getChannel call scans the package's
 * zip entries and caches the matching name in a static field. Later calls reuse that cache, split
 * it on a decoded separator and return what follows it.
 */
package com.selrorio;

import android.content.Context;
import android.text.TextUtils;

import com.ixverex.wifi_fast.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

	private static String channel;
	private final static String defaultChannel;

	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	public static String getChannel(Context context) {
		if (channel == null) {
			loadChannel(context);
		}
		// The limit of 2 keeps later separators inside the result: a name holding the separator
		// twice yields everything after the first one.
		String[] split = channel.split(StringDecoder.decode(new byte[]{},
				new byte[]{}), 2);
		String ch = "";
		if (split.length >= 2) {
			ch = split[1];
		}
		return TextUtils.isEmpty(ch) ? defaultChannel : ch;
	}
	
	// The channel is the name of the last APK entry that starts with the decoded prefix.
	private static synchronized void loadChannel(Context context) {
		String path = context.getApplicationInfo().sourceDir;
		String pattern = StringDecoder.decode(new byte[]{},
				new byte[]{});
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(path);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String name = entry.getName();
				if (name.startsWith(pattern)) {
					channel = name;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// An empty string marks a finished lookup with no match or an unreadable APK, so
			// getChannel returns defaultChannel and does not rescan.
			if (channel == null) {
				channel = "";
			}
		}
	}
	
}
