rule standin_sms_permission { strings: $p = "android.permission.SEND_SMS" condition: $p }
