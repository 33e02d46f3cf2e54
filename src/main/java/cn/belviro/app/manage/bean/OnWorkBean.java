package cn.belviro.app.manage.bean;

/**
 * Clock-in response, of which ChoiceWorkPlaceActivity reads only code and message.
 */
public class OnWorkBean extends BaseBean {
}
