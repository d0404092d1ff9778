/*
 * Holds one question text and its list of answer options; Config carries a list of these.
 */
package com.norbevo.mitu.entity.Basic;

import java.util.ArrayList;
import java.util.List;

/**
 * A question with answer options, sent as a chat message.
 */
public class SincerelyElem {

    String text;
    /**
     * Starts empty, so a question without options gives size 0; the setter stores the given list
     * reference.
     */
    List<String> optionList = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }
}
