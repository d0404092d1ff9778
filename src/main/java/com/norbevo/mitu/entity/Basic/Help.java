/*
 * Holds one question-and-answer pair, filled through the get/set pairs; both fields stay null
 * until set.
 */
package com.norbevo.mitu.entity.Basic;

/**
 * A help question and its answer.
 */
public class Help {

    String ask;
    String answer;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
