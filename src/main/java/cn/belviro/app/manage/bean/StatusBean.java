/*
 * Response that carries only the inherited code and message.
 */
package cn.belviro.app.manage.bean;

public class StatusBean extends BaseBean {
}
