package search;

import com.uc.framework.ui.widget.EditText;

/**
 * Takes what is submitted from the address box: how it was submitted (2: pasted) and the text.
 */
public interface AddressInputHandler extends EditText.TextSubmitListener {
    void onInputSubmit(int source, String text);
}
