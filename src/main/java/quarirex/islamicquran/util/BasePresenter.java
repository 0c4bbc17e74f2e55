/*
 * Base presenter contract; start is its single entry point.
 */
package quarirex.islamicquran.util;

public interface BasePresenter {
    void start();
}
