/*
 * Abstract BaseModel whose constructor passes a null callback, null parameter and request code 0.
 */
package commonlibrary.model;

/**
 * @desc: 基本post请求的Model
 */

public abstract class AbstractPostModel extends BaseModel {

    protected AbstractPostModel() {
        super(null, null, 0);
    }


}
