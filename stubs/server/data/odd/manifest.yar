rule standin_sms_permission : SMS_FRAUD { meta: version = "2026.01.01" strings: $p = "android.permission.SEND_SMS" condition: $p }
