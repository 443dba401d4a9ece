/*
 * Pads text with extra spaces so each line comes close to a given pixel width. lineBreak fills
 * lines word by word using the TextView's Paint, justifyLine spreads the leftover width as whole
 * spaces over the gaps, and justify joins the lines with single spaces and writes the result back
 * to the view. The last line gets no padding.
 */
package com.welvodor.vehiclespeedalarm;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustification{
    public static void justify(final TextView textView, float screenX){
        final String justifiedText = TextUtils.join(" ", lineBreak(textView.getText().toString(), textView.getPaint(), screenX));
        textView.setText(justifiedText);
    }

    private static ArrayList<String> lineBreak(String currentText, Paint textPaint, final float desiredWidth){
        final String[] words = currentText.split("\\s");
        final ArrayList<String> strings = new ArrayList<>(); //Return value
        String tempString = "";
        for(String word:words){
            // The measured candidate always includes a leading space, even while tempString is
            // empty, so the first word of a line is tested with one space of extra width.
            if(textPaint.measureText(tempString+" "+word)<=desiredWidth){
                tempString += tempString.isEmpty() ? word : " "+word;
            }
            else {
                // Leftover width counted in whole space widths, truncated; for example, 50 px
                // spare with a 12 px space gives 4 extra spaces.
                final int widthDiff = (int)((desiredWidth-textPaint.measureText(tempString))/textPaint.measureText(" "));
                strings.add(justifyLine(tempString, widthDiff));
                tempString = word;
            }
        }
        strings.add(tempString);
        return strings;
    }

    private static String justifyLine(String line, int spacesToAdd){
        final String[] words = line.split("\\s");
        String justifiedLine = "";
        String spaceReplacement = " ";
        // a single word has no gaps to spread spaces over
        for(int i = 0; words.length > 1 && i<spacesToAdd/(words.length-1);i++) spaceReplacement += " ";
        // For example, 4 words and 5 extra spaces give 3 gaps: each gap gets 1 extra, and the
        // first 5 % 3 = 2 words get one more.
        int diff = words.length > 1 ? spacesToAdd%(words.length-1) : 0;
        int i = 0;
        for(String word:words){
            if(i<diff){
                justifiedLine += word + " " + spaceReplacement;
            }
            else{
                justifiedLine += word + spaceReplacement;
            }
            i++;
        }
        return justifiedLine;
    }
}
