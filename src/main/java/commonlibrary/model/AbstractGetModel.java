/*
 * Abstract BaseModel built with no callback, no parameter and request code 0.
 */
package commonlibrary.model;

/**
 * @desc: 基本get请求的Model
 */

public abstract class AbstractGetModel extends BaseModel {

    protected AbstractGetModel() {
        super(null, null, 0);
    }


}
