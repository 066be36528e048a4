/*
 * Rewrites a message view's text once, after layout, using the line breaks that layout produced.
 * Each laid-out line is copied from text with its spaces thinned and any trailing newline or space
 * dropped. The lines are then joined again with explicit newlines. The listener removes itself
 * after the first pass, so later layouts leave the text alone.
 */
package app.ui;

import android.text.Layout;
import android.view.ViewTreeObserver;

import daily.horoscope.face.view.AlreadyCheckView;

public class TextJustifier implements ViewTreeObserver.OnGlobalLayoutListener{
        public final AlreadyCheckView view;
        public final String text;

        public TextJustifier(AlreadyCheckView view, String text){
            this.view = view;
            this.text = text;
        }

        @Override
        public void onGlobalLayout() {

            Layout layout = view.messageView.getLayout();

            StringBuilder stringBuilder = new StringBuilder();

            for (int i=0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                // The layout's offsets index into text, so text must match what messageView laid
                // out, or substring can cut in the wrong place or throw.
                String line_string = text.substring(lineStart, lineEnd);

                if (!(line_string.length() == 0)) {
                    // A single space is dropped; a double space keeps one.
                    for (int j=0; j < (line_string.length() - 1); j++) {
                        Character character = line_string.charAt(j);
                        if (character == ' ') {
                            Character nextCharacther = line_string.charAt((j + 1));
                            if (nextCharacther == ' ') {
                                stringBuilder.append(' ');
                            }
                        } else {
                            stringBuilder.append(character);
                        }
                    }
                    Character lastCharacter = line_string.charAt((line_string.length() - 1));
                    // The last character skips the space loop, so a trailing space or newline is
                    // dropped here; for example, "ab \n" becomes "ab".
                    if (!(lastCharacter == '\n' || lastCharacter == ' ')) {
                        stringBuilder.append(lastCharacter);
                    }
                    // No newline follows the last line, so the result does not end with one.
                    if (!((i == (layout.getLineCount() - 1)))) {
                        stringBuilder.append("\n");
                    }
                } else {
                    stringBuilder.append("\n");
                }
            }

            view.messageView.setText(stringBuilder.toString());
            view.messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
