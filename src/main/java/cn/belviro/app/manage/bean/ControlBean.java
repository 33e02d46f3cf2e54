/*
 * Response that carries only the inherited code and message, with no data payload.
 */
package cn.belviro.app.manage.bean;

public class ControlBean extends BaseBean {
}
