package net.velsaro.app.api;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons in chat text: each code that matches the pattern (such as f012) shows the drawable of
 * that name, where the app has one.
 */
public class Face {

	public static SpannableString toSpannable(Context context, String text, String pattern) {
		SpannableString span = new SpannableString(text);
		Matcher matcher = Pattern.compile(pattern).matcher(text);
		while (matcher.find()) {
			int id = context.getResources().getIdentifier(matcher.group(), "drawable", context.getPackageName());
			if (id != 0)
				span.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}
}
