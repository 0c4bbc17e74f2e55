/*
 * Base view contract that is handed its presenter, typed to a BasePresenter.
 */
package quarirex.islamicquran.util;

public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);
}
